/*
 * Maps each trade label shown to users to the fixed trade code that gets stored and reported. The
 * labels are read from string resources through the Measr.instance context the first time the
 * object is touched, so they follow the locale in effect at that moment and are not reloaded
 * later. The trade list screen takes the keys as its rows, then looks the chosen label back up
 * here to get its code.
 */
package app.consent

import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import java.util.TreeMap

internal object TradeMappings {
    /**
     * Keys compare ignoring letter case, so a lookup whose label differs from a key only in case
     * still finds its code, and two resource labels equal apart from case would share one entry,
     * the later assignment replacing the earlier code while the first key's spelling stays.
     */
    val tradeCodes: TreeMap<String, String> =
        TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            .apply {
                // All labels below come from this single context, so they share its resources and
                // locale.
                val context = Measr.instance
                this[context.getString(R.string.trade_architect)] = "ARCHITECT_ENGINEERING_OFFICE"
                this[context.getString(R.string.trade_boschSalesRepresentative)] =
                    "BOSCH_SALES_REPRESEN"
                this[context.getString(R.string.trade_carpenter)] = "CARPENTER"
                this[context.getString(R.string.trade_civilEngineer)] = "CIVIL_ENGINEERING"
                this[context.getString(R.string.trade_diyer)] = "LIGHT_PROFESSIONAL"
                this[context.getString(R.string.trade_educational)] = "EDUCATIONAL_SCHOOL"
                this[context.getString(R.string.trade_electrician)] = "ELECTRICAL"
                this[context.getString(R.string.trade_energySupplierOrTelecomm)] =
                    "TELECOMM_ENERGY_SUPP"
                this[context.getString(R.string.trade_farmer)] = "FARMER_AGRICULTURIS"
                this[context.getString(R.string.trade_floorCoverer)] = "FLOOR_COVERING"
                this[context.getString(R.string.trade_furnitureManufacturer)] =
                    "MANUFACTURE_OF_FURNITURE"
                this[context.getString(R.string.trade_furnitureRetailer)] = "RETAIL_OF_FURNITURE"
                this[context.getString(R.string.trade_gardener)] = "GARDEN_AND_LANDSCAPE"
                this[context.getString(R.string.trade_hvacTrade)] =
                    "SANITARY_HEATING_AND_AIR_CONDITIONING"
                this[context.getString(R.string.trade_joiner)] = "JOINER"
                this[context.getString(R.string.trade_landscapeDesigner)] = "LANDSCAPE_DSGN_ARCHT"
                this[context.getString(R.string.trade_maintainanceTrade)] = "MAINTANCE_SERVICES"
                this[context.getString(R.string.trade_officialExpert)] = "SURVEYOR_OFFICAL_EXPERT"
                this[context.getString(R.string.trade_otherBuildingCompletionTrade)] =
                    "OTHER_BUILDING_COMPLETION"
                this[context.getString(R.string.trade_otherProfessional)] = "OTHER_PROFESSIONALS"
                this[context.getString(R.string.trade_painter)] = "PAINTING_PLASTERER"
                this[context.getString(R.string.trade_plasterer)] = "PLASTERING"
                this[context.getString(R.string.trade_prefabricator)] = "PREFAB_WOODEN_BLDNGS"
                this[context.getString(R.string.trade_privateCustomer)] = "PRIVATE_CUSTOMER"
                this[context.getString(R.string.trade_privateServices)] = "PRIVATE_SERVICES_AND_RETAIL"
                this[context.getString(R.string.trade_productionAndIndustry)] =
                    "PRODUCTION_TRADE_AND_INDUSTRY"
                this[context.getString(R.string.trade_publicServices)] = "PUBLIC_SERVICES"
                this[context.getString(R.string.trade_shipbuilder)] = "SHIPS_BLD_REPR"
                this[context.getString(R.string.trade_softwareDeveloper)] = "SOFTWARE"
                this[context.getString(R.string.trade_steelAndManufacturing)] =
                    "STEEL_AND_METAL_MANUFACTURING"
                this[context.getString(R.string.trade_stonemason)] = "STONEMASON"
                this[context.getString(R.string.trade_tiler)] = "TILLING_FLOOR_CVRNG"
                this[context.getString(R.string.trade_transportation)] = "TRAFFIC_AND_TRANSPOR"
                // The unknown trade is an ordinary entry, so it appears in the list like any other
                // trade and maps to its own code.
                this[context.getString(R.string.trade_unknown)] = "UNKNOWN"
                this[context.getString(R.string.trade_windowContructo)] = "WINDOW_DOOR_CONSTRUCTION"
                this[context.getString(R.string.trade_woodfloorCoverer)] = "PARQUET_FLOOR_CVRNG"
            }
}
