/*
 * Shows a single map marker at the latitude and longitude passed in the intent extras. onCreate
 * forwards the saved state to the MapView, reads "KEY_LAT" and "KEY_LNG", sets up the map, and
 * then places the marker. addMarker converts the coordinates from GPS to the map's coordinate
 * system before it moves the camera and adds the marker there. The onResume, onPause and onDestroy
 * overrides pass each lifecycle call on to the MapView.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;

/**
 * 反馈定位: 在地图上展示图片所在的位置；
 */
public class ImageLocationActivity extends AppActivity {
    @BindView(R.id.map_view)
    public   MapView mMapView = null;
    private   AMap aMap;
    private CameraUpdate cameraUpdate;

    private double latitude;
    private double longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The MapView's own onCreate runs before initMap calls getMap.
        mMapView.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // With no extras both values stay 0.0, so the marker is placed at the converted point for
        // 0,0.
        if (bundle != null) {
            latitude = bundle.getDouble("KEY_LAT");
            longitude = bundle.getDouble("KEY_LNG");
        }

        initMap();

        addMarker();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_location;
    }



    /**
     * 初始化地图
     */
    private void initMap() {
        // 初始化地图
        aMap = mMapView.getMap();

        //设置地图样式
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        // Zoom and scroll gestures are enabled, so the user can move away from the marker.
        aMap.getUiSettings().setScrollGesturesEnabled(true);

        //地图类型设置为普通地图
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
    }

    private void addMarker() {

        LatLng source = new LatLng(latitude, longitude);     //这里是自己的自定义的经纬度
        // Raw coordinates are taken as GPS values and converted first, so the marker matches the
        // map's own coordinate system.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);

        converter.coord(source);

        LatLng desc = converter.convert(); // 新的经纬度

        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(desc,
                11,// 缩放级别
                0,// 倾斜角度
                30));// 朝向
        // The camera is moved before the marker is added, with zoom 11, no tilt and bearing 30.
        aMap.moveCamera(cameraUpdate);

        aMap.addMarker(new MarkerOptions().position(desc)
                .title("反馈点所在位置"));
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the MapView releases its resources last.
        mMapView.onDestroy();
    }

}
