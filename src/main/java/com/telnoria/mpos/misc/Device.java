/*
 * Holds a device's numeric ID and type plus its key and name strings, as public fields filled by
 * the single constructor.
 */
package com.telnoria.mpos.misc;

public class Device
{
   public int deviceID;
   public int deviceType;
   public String deviceKey;
   public String deviceName;

   public Device(int deviceID, int deviceType, String deviceKey, String deviceName)
   {
      this.deviceID = deviceID;
      this.deviceType = deviceType;
      this.deviceKey = deviceKey;
      this.deviceName = deviceName;
   }
}
