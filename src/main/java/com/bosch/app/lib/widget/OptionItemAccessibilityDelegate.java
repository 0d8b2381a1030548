/*
 * Reports an option item's activated state to accessibility services as selection and gives the
 * item the option bar role description. An activated item is also marked not clickable and loses
 * its click action, so services do not offer to click the option that is already chosen.
 */
package com.bosch.app.lib.widget;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.bosch.app.lib.R;

public final class OptionItemAccessibilityDelegate extends AccessibilityDelegateCompat {
   @Override
   public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      super.onInitializeAccessibilityNodeInfo(host, info);
      info.setSelected(host.isActivated());
      if (host.isActivated()) {
         info.setClickable(false);
         info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
      }
      info.setRoleDescription(host.getContext().getString(R.string.accessibility_optionbar_item_role));
   }
}
