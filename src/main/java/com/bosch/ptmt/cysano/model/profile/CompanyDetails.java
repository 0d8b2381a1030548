package com.bosch.ptmt.cysano.model.profile;

/**
 * One company entry of a {@link ProfileData}; no caller reads its fields yet.
 */
public class CompanyDetails {
}
