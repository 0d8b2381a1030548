/*
 * Declares one no-argument step; SplashContextListener calls it on the first context callback.
 */
package app.cysano.listeners;

public interface Navigator {
	void proceed();
}
