/*
 * A state machine state whose name is its simple class name, "InfoLoggerTag".
 */
package app.logging2;

public final class InfoLoggerTag extends app.statemachine.StateMachineState {
	public InfoLoggerTag() {
		super(InfoLoggerTag.class.getSimpleName());
	}
}
