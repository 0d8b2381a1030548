/*
 * Maps the localized trade labels shown to the user onto stable identifiers built from the
 * TradeIds enum names. On first access the init block resolves each string resource through
 * Measr.context and stores label to id in a case-insensitive map. tradeList supplies the labels to
 * the selection list, and getTradeId turns the label the user picked back into its id. The labels
 * are read only once, so they stay in the language that was active when the object was first
 * touched.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import java.util.TreeMap

object TradeCodes {
    /**
     * A TreeMap ordered by String.CASE_INSENSITIVE_ORDER makes lookups ignore case, so
     * "electrician" finds the "Electrician" entry. Two labels that differ only in case share one
     * key, and the later put overwrites the earlier id.
     */
    private var map: MutableMap<String, String> = TreeMap(String.CASE_INSENSITIVE_ORDER)
    /**
     * The context is captured when the object is first initialised, and the init block below
     * resolves every label through it at that moment.
     */
    private val context = Measr.context

    /**
     * Runs once per process. Each entry maps a label to an enum name; for example, the text of
     * R.string.newTrade_hvac maps to "HVAC". If two resources resolve to the same text, only the
     * last entry's id survives.
     */
    init {
        map[context.getString(R.string.newTrade_agricultureActivities)] = TradeIds.AGRICULTURE_ACTIVITIES.toString()
        map[context.getString(R.string.newTrade_architect)] = TradeIds.ARCHITECT.toString()
        map[context.getString(R.string.newTrade_building)] = TradeIds.BUILDING.toString()
        map[context.getString(R.string.newTrade_civilEngineering)] = TradeIds.CIVIL_ENGINEERING.toString()
        map[context.getString(R.string.newTrade_diy)] = TradeIds.DIY.toString()
        map[context.getString(R.string.newTrade_drywaller)] = TradeIds.DRYWALLER.toString()
        map[context.getString(R.string.newTrade_educationalSchool)] = TradeIds.EDUCATIONAL_SCHOOL.toString()
        map[context.getString(R.string.newTrade_electrician)] = TradeIds.ELECTRICIAN.toString()
        map[context.getString(R.string.newTrade_electricitySupplyLinesman)] = TradeIds.ELECTRICITY_SUPPLY_LINESMAN.toString()
        map[context.getString(R.string.newTrade_facilityOrMaintenanceManager)] = TradeIds.FACILITY_OR_MAINTENANCE_MANAGER.toString()
        map[context.getString(R.string.newTrade_fireDepartment)] = TradeIds.FIRE_DEPARTMENT.toString()
        map[context.getString(R.string.newTrade_floorer)] = TradeIds.FLOORER.toString()
        map[context.getString(R.string.newTrade_framer)] = TradeIds.FRAMER.toString()
        map[context.getString(R.string.newTrade_furnitureWoodBasedSerial)] = TradeIds.FURNITURE_WOOD_BASED_SERIAL.toString()
        map[context.getString(R.string.newTrade_hvac)] = TradeIds.HVAC.toString()
        map[context.getString(R.string.newTrade_industrialAssemblyIndustry)] = TradeIds.INDUSTRIAL_ASSEMBLY_INDUSTRY.toString()
        map[context.getString(R.string.newTrade_industrialMetalFabrication)] = TradeIds.INDUSTRIAL_METAL_FABRICATION.toString()
        map[context.getString(R.string.newTrade_joiner)] = TradeIds.JOINER.toString()
        map[context.getString(R.string.newTrade_landscaper)] = TradeIds.LANDSCAPER.toString()
        map[context.getString(R.string.newTrade_locksmithAndMetalWork)] = TradeIds.LOCKSMITH_AND_METAL_WORK.toString()
        map[context.getString(R.string.newTrade_military)] = TradeIds.MILITARY.toString()
        map[context.getString(R.string.newTrade_mining)] = TradeIds.MINING.toString()
        map[context.getString(R.string.newTrade_other)] = TradeIds.OTHER.toString()
        map[context.getString(R.string.newTrade_painter)] = TradeIds.PAINTER.toString()
        map[context.getString(R.string.newTrade_plumber)] = TradeIds.PLUMBER.toString()
        map[context.getString(R.string.newTrade_plumbersHvac)] = TradeIds.PLUMBERS_HVAC.toString()
        map[context.getString(R.string.newTrade_policeAuthorities)] = TradeIds.POLICE_AUTHORITIES.toString()
        map[context.getString(R.string.newTrade_publicAdministration)] = TradeIds.PUBLIC_ADMINISTRATION.toString()
        map[context.getString(R.string.newTrade_realEstate)] = TradeIds.REAL_ESTATE.toString()
        map[context.getString(R.string.newTrade_repairServiceMotorVehicles)] = TradeIds.REPAIR_SERVICE_MOTOR_VEHICLES.toString()
        map[context.getString(R.string.newTrade_repairsElectricsElectronics)] = TradeIds.REPAIRS_ELECTRICS_ELECTRONICS.toString()
        map[context.getString(R.string.newTrade_roofer)] = TradeIds.ROOFER.toString()
        map[context.getString(R.string.newTrade_sitePreparation)] = TradeIds.SITE_PREPARATION.toString()
        map[context.getString(R.string.newTrade_stoneBasedProduction)] = TradeIds.STONE_BASED_PRODUCTION.toString()
        map[context.getString(R.string.newTrade_tiler)] = TradeIds.TILER.toString()
        map[context.getString(R.string.newTrade_toolRentalCompany)] = TradeIds.TOOL_RENTAL_COMPANY.toString()
    }

    /**
     * Returns the id for a displayed label, or an empty string when the label is not a key, so
     * callers never receive null.
     */
    @JvmStatic
    fun getTradeId(trade: String) = map[trade].orEmpty()

    /**
     * Builds a new list on every read. sorted() uses the natural String order, which is
     * case-sensitive, so it can differ from the map's own order: the labels "apple" and "Banana"
     * come out as "Banana", "apple".
     */
    val tradeList: List<String>
        get() = map.keys.toList().sorted()

    /**
     * Only the names of these constants are used, through toString(), as the stored trade id.
     */
    enum class TradeIds {
        AGRICULTURE_ACTIVITIES,
        ARCHITECT,
        BUILDING,
        CIVIL_ENGINEERING,
        DIY,
        DRYWALLER,
        EDUCATIONAL_SCHOOL,
        ELECTRICIAN,
        ELECTRICITY_SUPPLY_LINESMAN,
        FACILITY_OR_MAINTENANCE_MANAGER,
        FIRE_DEPARTMENT,
        FLOORER,
        FRAMER,
        FURNITURE_WOOD_BASED_SERIAL,
        HVAC,
        INDUSTRIAL_ASSEMBLY_INDUSTRY,
        INDUSTRIAL_METAL_FABRICATION,
        JOINER,
        LANDSCAPER,
        LOCKSMITH_AND_METAL_WORK,
        MILITARY,
        MINING,
        OTHER,
        PAINTER,
        PLUMBER,
        PLUMBERS_HVAC,
        POLICE_AUTHORITIES,
        PUBLIC_ADMINISTRATION,
        REAL_ESTATE,
        REPAIR_SERVICE_MOTOR_VEHICLES,
        REPAIRS_ELECTRICS_ELECTRONICS,
        ROOFER,
        SITE_PREPARATION,
        STONE_BASED_PRODUCTION,
        TILER,
        TOOL_RENTAL_COMPANY
    }
}
