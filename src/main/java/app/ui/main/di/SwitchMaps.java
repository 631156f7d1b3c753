/*
 * Holds two static int arrays, sized by each enum's constant count and filled in a static
 * initializer, which switch statements index by ordinal; any constant left unset reads as 0 and
 * matches no numbered case.
 */
package app.ui.main.di;

import com.evvezo.alk.enums.DeviceType;
import com.evvezo.alk.enums.MainSlideMenu;

// Ordinal-to-case tables used by switches over MainSlideMenu and DeviceType.
public final class SwitchMaps {
   /**
    * One slot per MainSlideMenu constant; the six listed entries get cases 1 to 6 in order, so
    * VERSION_CHECK maps to 6.
    */
   public static final int[] $SwitchMap$com$evvezo$alk$enums$MainSlideMenu = new int[MainSlideMenu.values().length];
   public static final int[] $SwitchMap$com$evvezo$alk$enums$DeviceType;

   static {
      $SwitchMap$com$evvezo$alk$enums$MainSlideMenu[MainSlideMenu.CHOOSE_DEVICE.ordinal()] = 1;
      $SwitchMap$com$evvezo$alk$enums$MainSlideMenu[MainSlideMenu.DEVICE_INFO.ordinal()] = 2;
      $SwitchMap$com$evvezo$alk$enums$MainSlideMenu[MainSlideMenu.PRODUCE_IMAGE.ordinal()] = 3;
      $SwitchMap$com$evvezo$alk$enums$MainSlideMenu[MainSlideMenu.USE_HELP.ordinal()] = 4;
      $SwitchMap$com$evvezo$alk$enums$MainSlideMenu[MainSlideMenu.POLICY_PRIVACY.ordinal()] = 5;
      $SwitchMap$com$evvezo$alk$enums$MainSlideMenu[MainSlideMenu.VERSION_CHECK.ordinal()] = 6;
      // Only BK and EAR get cases, 1 and 2; any other DeviceType stays 0.
      $SwitchMap$com$evvezo$alk$enums$DeviceType = new int[DeviceType.values().length];
      $SwitchMap$com$evvezo$alk$enums$DeviceType[DeviceType.BK.ordinal()] = 1;
      $SwitchMap$com$evvezo$alk$enums$DeviceType[DeviceType.EAR.ordinal()] = 2;
   }
}
