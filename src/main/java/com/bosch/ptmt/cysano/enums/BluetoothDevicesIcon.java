/*
 * Maps each supported Bluetooth measuring device model to four Android drawable resource ids: a
 * device picture, a laser-on icon, a laser-off icon and an info icon. Each constant passes these
 * ids to the constructor, and callers read them back through the four getters. There is no shared
 * mutable state, since every field is final and set once per constant.
 */
package com.bosch.ptmt.cysano.enums;

import com.bosch.ptmt.cysano.R;

public enum BluetoothDevicesIcon {
  /**
   * Arguments are always in the order device, laser on, laser off, info; swapping two compiles
   * without error because all four are plain ints.
   */
  GLM_120_150_C(R.drawable.glm120_150c, R.drawable.ic_glm120_150c_laser,
      R.drawable.ic_glm120_150c, R.drawable.ic_glm120_150c_info),
  /**
   * For this and the other entries down to PLR_30_C_40_C, the laser-off slot holds the model's
   * plain device drawable rather than a dedicated laser-off drawable.
   */
  GLM_100_27_C(R.drawable.glm100_27c, R.drawable.ic_glm100_27c_laser,
      R.drawable.ic_glm100_27c, R.drawable.ic_glm100_27c_info),
  GLM_100_C(R.drawable.glm_100c, R.drawable.ic_glm100c_laser, R.drawable.ic_glm100c,
      R.drawable.ic_glm100c_info),
  GLM_50_27_CG(R.drawable.glm50_27cg, R.drawable.ic_glm50_27cg_laser,
      R.drawable.ic_glm50_27cg, R.drawable.ic_glm50_27cg_info),
  GLM_50_27_C(R.drawable.glm50_27c, R.drawable.ic_glm50_27c_laser,
      R.drawable.ic_glm50_27c, R.drawable.ic_glm50_27c_info),
  GLM_50_C(R.drawable.glm50c, R.drawable.ic_glm50c_laser, R.drawable.ic_glm50c,
      R.drawable.ic_glm50c_info),
  PLR_50_C(R.drawable.plr50c, R.drawable.ic_plr50c_laser, R.drawable.ic_plr50c,
      R.drawable.ic_plr50c_info),
  PLR_30_C_40_C(R.drawable.plr30c_40c, R.drawable.ic_plr30c_40c_laser,
      R.drawable.ic_plr30c_40c, R.drawable.ic_plr30c_40c_info),
  /**
   * From this entry on, each model supplies its own "_laser_off" drawable for the third slot.
   */
  GLM_80_35_C(R.drawable.glm80_35c, R.drawable.ic_glm80_35c_laser,
      R.drawable.ic_glm80_35c_laser_off, R.drawable.ic_glm80_35c_info),
  GLM_100_36_CG(R.drawable.glm100_36cg, R.drawable.ic_glm100_36cg_laser,
      R.drawable.ic_glm100_36cg_laser_off, R.drawable.ic_glm100_36cg_info),
  EXLM_90_37_CG(R.drawable.exlm90_37cg, R.drawable.ic_exlm90_37cg_laser,
      R.drawable.ic_exlm90_37cg_laser_off, R.drawable.ic_exlm90_37cg_info),
  EXLM_100_39_CG(R.drawable.exlm100_39cg, R.drawable.ic_exlm100_39cg_laser,
      R.drawable.ic_exlm100_39cg_laser_off, R.drawable.ic_exlm100_39cg_info),
  PLM_60_23_C(R.drawable.plm60_23c, R.drawable.ic_plm60_23c_laser,
      R.drawable.ic_plm60_23c_laser_off, R.drawable.ic_plm60_23c_info),
  PLM_70_23_C(R.drawable.plm70_23c, R.drawable.ic_plm70_23c_laser,
      R.drawable.ic_plm70_23c_laser_off, R.drawable.ic_plm70_23c_info),
  /**
   * This semicolon closes the constant list, so any new model must be added above it.
   */
  ;

  private final int deviceIcon;
  private final int deviceLaserOnIcon;
  private final int deviceLaserOffIcon;
  private final int deviceInfoIcon;

  /**
   * Stores the ids as given, with no checks; a wrong or zero id only fails later, when the
   * resource is loaded.
   */
  BluetoothDevicesIcon(int deviceIcon, int deviceLaserOnIcon,
      int deviceLaserOffIcon, int deviceInfoIcon) {
    this.deviceIcon = deviceIcon;
    this.deviceLaserOnIcon = deviceLaserOnIcon;
    this.deviceLaserOffIcon = deviceLaserOffIcon;
    this.deviceInfoIcon = deviceInfoIcon;
  }

  public int getDeviceIcon() {
    return deviceIcon;
  }

  public int getDeviceLaserOnIcon() {
    return deviceLaserOnIcon;
  }

  /**
   * For models up to PLR_30_C_40_C, this returns the same kind of drawable as the plain device
   * icon, not a separate laser-off image.
   */
  public int getDeviceLaserOffIcon() {
    return deviceLaserOffIcon;
  }

  public int getDeviceInfoIcon() {
    return deviceInfoIcon;
  }
}
