/*
 * Collects hardware, OS and network identifiers of the current device into a DeviceModel and
 * returns an RxJava upload of it carrying the user's bearer token. The caller subscribes to send
 * it.
 */
package com.dravedex.smartasset.network.sync;

import android.content.Context;

import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.RootUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.DeviceModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.service.DeviceService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class DeviceSync {

    // Upload device info from local device to server
    public static Observable<Response<ResponseModel>> uploadData(Context context){

        // Every field is read synchronously when the method runs, before any subscription, so this
        // snapshot is what gets sent.
        DeviceModel device = new DeviceModel();

        device.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        device.Name = SystemUtils.getDeviceName();
        device.Brand = SystemUtils.getDeviceBrand();
        device.Manufacturer = SystemUtils.getDeviceManufacturer();
        device.WLANMAC = SystemUtils.getWLANMACAddress(context);
        device.BluetoothMAC = SystemUtils.getBluetoothMACAddress(context);
        device.OSVersion = SystemUtils.getAndroidOSVersion();
        device.Processor = SystemUtils.getProcessorInfo();
        device.Type = SystemUtils.getDeviceType(context);
        device.Locale = SystemUtils.getDeviceLanguage();
        device.Rooted = RootUtils.isDeviceRooted();
        device.TotalRAM = SystemUtils.getTotalRAMSize();
        device.TotalStorage = SystemUtils.getTotalInternalStorageSize(context);
        // MobileDate uses the yyyy-MM-dd HH:mm:ss pattern, which FCMSync and the image rows of
        // AuditTaggingNoteSync also use.
        device.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

        DeviceService deviceservice =  RetroFitClient.getClient(context)
                .create(DeviceService.class);

        String access_token = "Bearer " + TokenHelper.getAccessToken(context);

        // subscribeOn moves only the network request to the io scheduler.
        return deviceservice
                .uploadData(
                        access_token,
                        device
                )
                .subscribeOn(Schedulers.io());
    }

}
