package app.config2;

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration;

import tk.b_2;
import http.f_2;

/**
 * Declares one call that yields an AppConfiguration wrapped in b_2.
 */
public interface ConfigApi {
	@f_2("config")
	b_2<AppConfiguration> loadConfig();
}
