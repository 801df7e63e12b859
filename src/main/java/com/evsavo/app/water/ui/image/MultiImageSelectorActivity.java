package com.evsavo.app.water.ui.image;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择：列出手机中的图片（可先拍照），勾选后以 resultCode 1 返回路径列表 "select_result"
 */
public class MultiImageSelectorActivity extends AppActivity {
    /** 调用方只认这个结果码 */
    private static final int RESULT_SELECTED = 1;
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PERMISSION = 101;

    private boolean showCamera;
    private int maxCount;
    private boolean multiMode;
    private String cameraPath;

    private final ArrayList<String> allImages = new ArrayList<>();
    private final ArrayList<String> selectedImages = new ArrayList<>();

    private GridView mGvImages;
    private Button mBtDone;
    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        // 拍照时页面可能被回收，恢复照片路径
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("camera_path");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_path", cameraPath);
    }

    @Override
    protected void initViews() {
        showCamera = getIntent().getBooleanExtra("show_camera", true);
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        multiMode = getIntent().getIntExtra("select_count_mode", 1) == 1;
        mGvImages = (GridView) findViewById(R.id.gv_images);
        mBtDone = (Button) findViewById(R.id.bt_done);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return allImages.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return showCamera ? (position == 0 ? null : allImages.get(position - 1)) : allImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_multi_image, parent, false);
                }
                ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                TextView tvCamera = (TextView) convertView.findViewById(R.id.tv_camera);
                TextView tvCheck = (TextView) convertView.findViewById(R.id.tv_check);
                String path = (String) getItem(position);
                if (path == null) {
                    // 拍照格子
                    tvCamera.setVisibility(View.VISIBLE);
                    tvCheck.setVisibility(View.GONE);
                    ivImage.setImageDrawable(null);
                } else {
                    tvCamera.setVisibility(View.GONE);
                    tvCheck.setVisibility(multiMode ? View.VISIBLE : View.GONE);
                    boolean checked = selectedImages.contains(path);
                    tvCheck.setText(checked ? "✓" : "");
                    tvCheck.setBackgroundColor(checked ? 0xFF1E88E5 : 0x66000000);
                    ImageLoader.loadImage(activity, path, ivImage);
                }
                return convertView;
            }
        };
        mGvImages.setAdapter(adapter);
        mGvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = (String) adapter.getItem(position);
                if (path == null) {
                    takePhoto();
                } else if (!multiMode) {
                    selectedImages.clear();
                    selectedImages.add(path);
                    returnResult();
                } else if (selectedImages.contains(path)) {
                    selectedImages.remove(path);
                    updateDone();
                } else if (selectedImages.size() >= maxCount) {
                    showToast("最多只能选择" + maxCount + "张图片");
                } else {
                    selectedImages.add(path);
                    updateDone();
                }
            }
        });
        mBtDone.setVisibility(multiMode ? View.VISIBLE : View.GONE);
        mBtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages.isEmpty()) {
                    showToast("请选择图片");
                } else {
                    returnResult();
                }
            }
        });
        updateDone();
    }

    @Override
    protected void initData() {
        super.initData();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                showToast("没有读取图片的权限");
            }
        }
    }

    /**
     * 查询手机中的图片，最新的在前
     */
    private void loadImages() {
        allImages.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    allImages.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mBtDone.setText("完成(" + selectedImages.size() + "/" + maxCount + ")");
        adapter.notifyDataSetChanged();
    }

    /**
     * 拍照，照片存到应用的图片目录
     */
    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            showToast("请允许使用相机后再拍照");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            showToast("没有可用的相机");
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null
                && new File(cameraPath).length() > 0) {
            selectedImages.clear();
            selectedImages.add(cameraPath);
            returnResult();
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", new ArrayList<>(selectedImages));
        setResult(RESULT_SELECTED, data);
        finish();
    }
}
