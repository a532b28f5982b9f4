/*
 * Requests one location fix from the platform LocationManager and publishes it as a LocationEvent
 * on an EventBus. The constructor gets the manager, opens the system location settings screen when
 * GPS is off, then picks a provider and creates the listener. start() registers that listener if a
 * location permission is held. The first onLocationChanged posts latitude and longitude and calls
 * stop(), which unregisters the listener and nulls the manager and listener. An instance therefore
 * serves one fix, and start() must not follow stop().
 */
package app.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dorrorio.dorrorio.model.LocationEvent;
import com.evrilin.android.common.utils.event.EventBus;

import java.util.List;

public class LocationTracker {
    private LocationManager locationManager;
    private GpsListener listener;
    private String provider;

    private static final String TAG = "GPS-Info";
    private Context context ;

    public LocationTracker(Context context){
        this.context = context;
        initLocationManager();
    }

    /**
     * 获取LocationManager服务
     *
     */
    private void initLocationManager() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);


        //判断是否有一个GPS开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // When GPS is off, the settings screen is started and construction goes on without
            // waiting for the user. NEW_TASK lets the call work from a context that is not an
            // Activity.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            //弹出对话框，让用户选择一个GPS开启
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        selectProvider();
    }



    /**
     * 选择最佳的定位方式: gps网络基站
     *
     */
    private void selectProvider() {
        // Enabled providers are only logged here; the choice below does not read this list.
        List<String> providers = locationManager.getProviders(true);

        for(String name: providers){
            Log.e(TAG,name);
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(true);   //是否要求海拔
        criteria.setBearingRequired(false);   //设置是否要求方位信息

        criteria.setSpeedRequired(false);    //是否要求速度
        criteria.setPowerRequirement(Criteria.POWER_HIGH);   //电量的要求，有低中高三种

        // With enabledOnly false the chosen provider may currently be disabled. The match uses
        // fine accuracy, altitude and high power, and the name is kept for start().
        provider = locationManager.getBestProvider(criteria, false);  //与设置的标准符合的定位方式

        // The same listener instance is used by start() to register and by stop() to unregister.
        listener = new GpsListener();

    }

    public class GpsListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            Log.e(TAG, "onLocationChanged,  latitude = " +
                 location.getLatitude() + "  longitude = " +
                 location.getLongitude());
            // Posts the coordinates to the default bus, then stops, so only the first fix is
            // delivered.
            EventBus.getDefault().post(new LocationEvent(location.getLatitude(),location.getLongitude()));
            stop();
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
            Log.e(TAG, "onStatusChanged");
        }
    }

    /**
     * 开始定位
     */
    public void start() {
        // Returns silently only when both fine and coarse permission are missing; either one is
        // enough to go on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this.context,  Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Log.e(TAG, "startLocation: ");
        // Zero minimum time and zero minimum distance ask for updates as often as the provider
        // sends them. Callbacks use the calling thread's Looper, so that thread needs one.
        locationManager.requestLocationUpdates(provider, 0, 0, listener);

    }

    /**
     * 停止定位
     */
    public void stop() {
        Log.e(TAG, "stopLocation: ");
         // The null checks make a second stop() harmless, since the first call already cleared the
         // manager and listener.
         if (locationManager != null) {
             locationManager.removeUpdates(listener);
            locationManager = null;
        }

        if (listener != null) {
            listener = null;
        }
    }
}
