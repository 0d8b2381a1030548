/*
 * Plain holder for one instance of each module type, with AppModule in two fields. It has no
 * methods. The field names don't match the module types, so go by the declared types.
 */
package app.di4;

import app.measure.AppModule;
import app.measure.DatabaseModule;
import connectivity.BluetoothModule;
import connectivity.ConnectivityModule;
import network.NetworkModule;
import promotion.PromotionKitModule;
import security.SecurityModule;

public final class ComponentBuilder {
    public BluetoothModule networkModule;
    public SecurityModule applicationModule;
    public ConnectivityModule databaseModule;
    public NetworkModule sessionModule;
    public DatabaseModule preferenceModule;
    public AppModule dispatcherModule;
    public AppModule ioModule;
    public PromotionKitModule syncModule;
}
