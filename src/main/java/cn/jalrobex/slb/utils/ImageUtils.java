/*
 * Shows a bottom sheet that lets the user cancel, pick one image from the gallery, or take a
 * photo. The gallery picker depends on the device: PictureSelector when
 * PhoneConstant.checkPhoneFirm returns "isMeizu", and PhotoPicker otherwise. The camera option
 * first asks for the CAMERA permission through RxPermissions, then starts the EasyPhotos camera.
 * Each path returns its result to the activity under a different request code
 * (PictureConfig.CHOOSE_REQUEST, PhotoPicker.REQUEST_CODE or 101), so the calling activity must
 * handle all three in onActivityResult.
 */
package cn.jalrobex.slb.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.GlideEngine;

import com.huantansheng.easyphotos.EasyPhotos;
import com.jalrobex.common.commonutils.ToastUitl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.rey.material.app.BottomSheetDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import me.iwf.photopicker.PhotoPicker;

import rx.functions.Action1;

public class ImageUtils {
    /**
     * Created on the first getInstance call and reused afterwards; the class holds no other state.
     */
    private static ImageUtils instance;

    public static ImageUtils getInstance() {
        if (instance == null) instance = new ImageUtils();
        return instance;
    }

    public void takePhoto(Activity activity) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);
        // R.layout.bottom_dialog must contain views with the ids cancel, choosePhoto and
        // takePhoto; if one is missing, findViewById returns null and setting its listener throws.
        View view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog, null);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        TextView choosePhoto = view.findViewById(R.id.choosePhoto);

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result must equal the exact string "isMeizu" for the PictureSelector branch
                // to run; any other value falls through to PhotoPicker.
                if(PhoneConstant.checkPhoneFirm().equals("isMeizu")){
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isUseCustomCamera(false)
                            .isWeChatStyle(true)
                            .selectionMode(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }else{
                    PhotoPicker.builder()
                            .setPhotoCount(1)//最大选择图片数量
                            .setShowCamera(false)//是否显示拍照
                            .setShowGif(false)//是否显示动态图
                            .setPreviewEnabled(true)//是否可以在大图模式查看
                            .start(activity, PhotoPicker.REQUEST_CODE);
                }
                // Dismissed after the picker is launched, on both branches.
                bottomSheetDialog.dismiss();
            }
        });

        TextView takePhoto = view.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before the permission prompt appears, so a denial leaves no
                // sheet open; it only shows a toast.
                bottomSheetDialog.dismiss();
                new RxPermissions(activity).request("android.permission.CAMERA")
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // The camera starts only when the permission is granted; the
                                // result comes back under request code 101.
                                if (aBoolean) {
                                    // 直接调起相机
                                    EasyPhotos.createCamera(activity, true)
                                            .setFileProviderAuthority(activity.getPackageName() + ".fileProvider")//清单文件中的authority
                                            .start(101);
                                } else ToastUitl.showLong("请授权打开摄像头");
                            }
                        });
            }
        });
        // The listeners are attached before the view is set and the sheet is shown.
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }
}
