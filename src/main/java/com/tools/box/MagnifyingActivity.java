package com.tools.box;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.box.databinding.ActivityMagnifyingBinding;
import com.tools.box.utils.CameraPreviewUtils;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0002J\b\u0010\u000e\u001a\u0004\u0018\u00010\u0006J\b\u0010\u000f\u001a\u00020\u0010H\u0002J\u0012\u0010\u0011\u001a\u00020\u00102\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0014R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"},
   d2 = {"Lcom/tools/box/MagnifyingActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "dataBind", "Lcom/tools/box/databinding/ActivityMagnifyingBinding;", "mCamera", "Landroid/hardware/Camera;", "maxZoom", "", "ratio", "checkCameraHardware", "", "context", "Landroid/content/Context;", "getCameraInstance", "initView", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "toolsbox_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class MagnifyingActivity extends AppCompatActivity {
   @Nullable
   public Camera mCamera;
   @Nullable
   public ActivityMagnifyingBinding dataBind;
   public int maxZoom;
   public int zoomRatio;

   private final void initView() {
      if (!this.checkCameraHardware(this)) {
         Toast.makeText(this, "暂未监测到手机相机", Toast.LENGTH_SHORT).show();
         this.finish();
      } else {
         this.mCamera = this.getCameraInstance();
         CameraPreviewUtils mCameraPreview = this.mCamera != null ? new CameraPreviewUtils(this, this.mCamera) : null;

         ActivityMagnifyingBinding binding = this.dataBind;
         if (binding != null) {
            if (mCameraPreview != null) {
               binding.cameraLayout.addView(mCameraPreview);
            }

            Camera.Parameters zoomParameters = this.mCamera != null ? this.mCamera.getParameters() : null;
            this.maxZoom = zoomParameters != null ? zoomParameters.getMaxZoom() : 0;
            if (this.maxZoom > 0) {
               this.zoomRatio = 100 / this.maxZoom;
            }

            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
               @Override
               public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                  // zoomRatio stays 0 when the camera reports no usable zoom range
                  if (MagnifyingActivity.this.zoomRatio > 0
                        && progress / MagnifyingActivity.this.zoomRatio < MagnifyingActivity.this.maxZoom) {
                     zoomParameters.setZoom(progress / MagnifyingActivity.this.zoomRatio);
                  }

                  Camera camera = MagnifyingActivity.this.mCamera;
                  if (camera != null) {
                     camera.setParameters(zoomParameters);
                     camera.autoFocus(null);
                  }

               }

               @Override
               public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
               }

               @Override
               public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
               }
            });
         }

      }
   }

   private final boolean checkCameraHardware(Context context) {
      return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
   }

   @Nullable
   public final Camera getCameraInstance() {
      try {
         return Camera.open();
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.dataBind = ActivityMagnifyingBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.dataBind.getRoot());
      this.initView();
   }
}
