package app.config2;

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Declares one call that yields an AppConfiguration wrapped in Call.
 */
public interface ConfigApi {
	@GET("config")
	Call<AppConfiguration> loadConfig();
}
