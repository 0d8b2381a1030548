/*
 * Declares the hook through which the graph injects the members of a MilestoneScreenActivity.
 */
package com.bosch.ptmt.cysano.ui.milestone;

public interface MilestoneScreenActivity_GeneratedInjector {
  void injectMilestoneScreenActivity(MilestoneScreenActivity milestoneScreenActivity);
}
