/*
 * Hilt entry point installed in the activity component; its single method lets Hilt inject
 * dependencies into a given LegalDocumentsActivity instance.
 */
package com.bosch.ptmt.cysano.ui.legalDocuments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LegalDocumentsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LegalDocumentsActivity_GeneratedInjector {
    void injectLegalDocumentsActivity(LegalDocumentsActivity legalDocumentsActivity);
}
