/*
 * Lets a driver add a vehicle: truck types are fetched into a spinner, the user says whether the
 * vehicle is theirs or links another account by phone, enters the plate on a custom plate
 * keyboard, and picks up to three licence photos. Each photo goes through a picker or the camera
 * into onActivityResult, is compressed by lubanYasuo, then uploaded by uploadImageFile, whose
 * reply may fill the plate, the usage text and the ids sent at submit. Submit runs validateInfo
 * and posts every collected field in one request. The imageType field, set by the tapped image, is
 * shared by the picker flow and the upload callbacks. Requests answered with errid 402 raise a
 * flag, and a token-change EventBus event naming this class resends the flagged ones.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CarOwnerInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.DrivingLicenseBackBean;
import cn.jalrobex.slb.bean.VehicleAuthResponse;
import cn.jalrobex.slb.bean.base.BaseResposeVehicle;
import cn.jalrobex.slb.bean.base.BaseResposeVehicleBack;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.softwindow.VehicleEditText;
import cn.jalrobex.slb.softwindow.VehicleKeyboardHelper;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.ui.weight.RelationAccountDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.PhoneConstant;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.rey.material.app.BottomSheetDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.PermissionsConstant;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
 * 添加车辆
 *
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener {

	public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;
	@BindView(R.id.image_travellicense)
	ImageView imageTravellicense;
	@BindView(R.id.spinner_cartype)
	MaterialSpinner spinnerCartype;
	@BindView(R.id.et_mobile)
	VehicleEditText etMobile;
	@BindView(R.id.spinner_relation_owner)
	MaterialSpinner spinnerRelationOwner;
	@BindView(R.id.et_relation_account)
    EditText etRelationAccount;
	@BindView(R.id.tv_relation_account)
	TextView tvRelationAccount;
	@BindView(R.id.rl_relation_account)
	RelativeLayout rlRelationAccount;
	@BindView(R.id.driverBackImage)
	ImageView driverBackImage;
	@BindView(R.id.driverPracticeImage)
	ImageView driverPracticeImage;
	@BindView(R.id.properties)
	TextView properties;
	@BindView(R.id.scrollView)
	ScrollView scrollView;
	@BindView(R.id.windowView)
	View windowView;
	/**
	 * Kept index-aligned with carArrays: entry i of carArrays is getF_cartype() of entry i here,
	 * so a spinner position maps straight back to its CarInfo.
	 */
	private List<CarInfo> carInfoList = new ArrayList<>();
	private List<String> carArrays = new ArrayList<>();
	private ArrayAdapter<String> carAdapter;

	/**
	 * Truck type sent as truck_type; validateInfo rejects the form while it is empty.
	 */
	private String carType;
	/**
	 * link_owner is the owner id sent at submit: the user's own id for "车主是我", null for "车主是他人"
	 * until the lookup dialog is confirmed. carOwnerType holds the chosen option text and stays
	 * null until the user picks one, which blocks validateInfo.
	 */
	private String link_owner,carOwnerType;
	/**
	 * Read from the launching intent; on a successful submit it decides between opening
	 * HomeActivity and returning RESULT_OK to the caller.
	 */
	private boolean fromLaucher = false;
	/**
	 * Phone number of the other owner, stored by onClick so requestCarOwner can send it again on a
	 * token retry.
	 */
	private String mobile;
	/**
	 * 1 for imageTravellicense, 2 for driverBackImage, 3 for driverPracticeImage; it chooses the
	 * upload type code, the response type and the view that shows the result.
	 */
	public int imageType = 0;
	/**
	 * Path of the compressed image, kept in a field so uploadImageFile can be called again without
	 * arguments.
	 */
	private String localPath;
	/**
	 * Filled from the plate field inside validateInfo, so it is only current right after
	 * validation passes.
	 */
	private String car_plate;
	/**
	 * Server path of the front licence image; required by validateInfo and sent as
	 * vehicle_license.
	 */
	private String travelLicenseUrl;
	private String drivingBackUrl = "";
	/**
	 * Sent as transpost_cert only when an upload has set it to a non-empty value.
	 */
	private String drivingPracticeUrl = "";
	/**
	 * Set when the truck-type request gets errid 402 so onMessageEvent can resend it.
	 */
	private boolean carTypeChangeToken = false;
	@Override
	public int getLayoutId() {
		return R.layout.activity_add_car;
	}

	/**
	 * Starts true to match the spinner's first option; when false, validateInfo also checks the
	 * phone field.
	 */
	private boolean isRelationOwner = true;

	@Override
	public void initPresenter() {
		// The extra defaults to false, so callers that omit it get RESULT_OK and finish on
		// success.
		fromLaucher = getIntent().getBooleanExtra("fromLaucher", false);
		tvRelationAccount.setOnClickListener(this);
		try {
			// Registration is paired with the unregister in onDestroy; the catch keeps a
			// registration error from stopping the screen.
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			e.fillInStackTrace();
		}
		// Must run after view binding because it attaches listeners to etMobile and scrollView.
		driverPopup();
	}

	/**
	 * 车牌键盘弹出时调整布局
	 */
	private void driverPopup() {
		// Attaches the custom plate keyboard to the plate field in place of the system keyboard.
		VehicleKeyboardHelper.bind(etMobile);
		etMobile.setOnFocusChangeListener2(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// windowView is a spacer below the form: 500 px tall while the plate field has
				// focus, giving the scroll view room to bring the field above the keyboard popup,
				// and 0 once focus leaves.
				ViewGroup.LayoutParams params = windowView.getLayoutParams();
				if (hasFocus) {
					params.height = 500;
				} else {
					params.height = 0;
				}
				windowView.setLayoutParams(params);
				if (hasFocus) {
					// 滚动到底部
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							scrollView.fullScroll(ScrollView.FOCUS_DOWN);
						}
					});
				}
			}
		});

		// Any touch on the form closes the plate keyboard; returning false leaves the event to the
		// scroll view so scrolling still works.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				clearFocus();
				return false;
			}
		});

	}

	private void clearFocus() {
		// 清除etMobile焦点
		etMobile.clearFocus();
		// 隐藏弹窗键盘
		Object tag = etMobile.getTag(R.id.keyboard_ve);
		if (tag == null) {
			return;
		}
		if (tag instanceof PopupWindow) {
			PopupWindow popupWindow = (PopupWindow) tag;
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}


	@Override
	public void initView() {
		// Sets the toolbar title and wires submit and the three image slots, then starts the type
		// request that also sets up the owner spinner.
		setToolBarInfo(true, "添加车辆", null, null);
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is cleared first so the keyboard popup is not left over the loading dialog
				// or the picker.
				clearFocus();
				publishNewsRequest();
			}
		});

		imageTravellicense.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearFocus();
				// imageType must be set before the picker opens, since the upload that follows
				// reads it to pick its type code and target view.
				imageType = 1;
				seleImage();
			}
		});
		driverBackImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearFocus();
				imageType = 2;
				seleImage();
			}
		});
		driverPracticeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearFocus();
				imageType = 3;
				seleImage();
			}
		});

		requestCarType();
	}

	/**
	 * Loads the truck types; the screen cannot be used without them, so a failed or unsuccessful
	 * reply shows a toast and closes the activity.
	 */
	private void requestCarType() {
		HashMap<String, String> map = new HashMap<>();
		// mod and act select the server action; the other requests in this class use the same pair
		// of keys.
		map.put("mod", "order");
		map.put("act", "ltcar");
		Api.getDefaultHost().getCarTypeList(map).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
			@Override
			public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable t) {
				super.onFailure(call, t);
				showLongToast("获取车型信息失败,请重试!");
				finish();
			}

			@Override
			public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> response) {
				super.onBaseResponse(call, response);
				if (response == null || !response.success()) {
					showLongToast("获取车型信息失败,请重试!");
					finish();
					return;
				}
				// This check runs only after success() passed; the flag makes onMessageEvent
				// resend the request, and nothing is filled in until then.
				if(response.errid==402){
					carTypeChangeToken=true;
					return;
				}
				carTypeChangeToken=false;

				carInfoList = response.data;
				if (carInfoList == null || carInfoList.size() == 0) {
					showLongToast("获取车型信息失败,请重试!");
					return;
				}
				// Builds the spinner labels in list order to keep the index alignment with
				// carInfoList.
				for (CarInfo carInfo : carInfoList) {
					carArrays.add(carInfo.getF_cartype());
				}
				carAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, carArrays);
				spinnerCartype.setAdapter(carAdapter);
				carAdapter.setDropDownViewResource(R.layout.item_spinselect);
				spinnerCartype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
					@Override
					public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
						carType = carInfoList.get(position).getF_cartype();
					}
				});
				// Defaults to the first type because the selection listener fires only on a user
				// pick, so carType is set even if the spinner is never touched.
				carType = carInfoList.get(0).getF_cartype();
				// The owner spinner is set up only after the types load, so a failed type request
				// leaves it without options.
				getRelationOwner();
			}
		});


	}
	private void getRelationOwner() {
		spinnerRelationOwner.setItems("车主是我", "车主是他人");
		spinnerRelationOwner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
				carOwnerType=item.toString();
				// Position 0 is "车主是我", linked to the user's own id; position 1 shows the phone
				// field and clears link_owner until a looked-up account is confirmed.
				if (position == 0) {
					isRelationOwner = true;
					rlRelationAccount.setVisibility(View.GONE);
					link_owner=SLBAppCache.getInstance().getUserId();
				} else {
					isRelationOwner = false;
					rlRelationAccount.setVisibility(View.VISIBLE);
					link_owner=null;
				}
				spinnerRelationOwner.setText(item.toString());
			}
		});
	}

	/**
	 * Looks up the account for the phone in mobile and shows its nickname, real name and phone in
	 * a dialog; only the confirm button writes link_owner.
	 */
	private void requestCarOwner() {
		HashMap<String, String> map = new HashMap<>();
		map.put("mod", "car");
		map.put("act", "car_owner");
		// The phone key is left out when mobile is empty, so the server gets the request without a
		// phone.
		if (!TextUtils.isEmpty(mobile)) {
			map.put("phone", mobile);
		}
		Api.getDefaultHost().getCarOwner(map).enqueue(new BaseCallBack<BaseRespose<CarOwnerInfo>>() {
			@Override
			public void onFailure(Call<BaseRespose<CarOwnerInfo>> call, Throwable t) {
				super.onFailure(call, t);
				showLongToast("获取关联用户信息失败,请重试!");
			}

			@Override
			public void onBaseResponse(Call<BaseRespose<CarOwnerInfo>> call, BaseRespose<CarOwnerInfo> baseRespose) {
				super.onBaseResponse(call, baseRespose);
				if (baseRespose == null) {
					showLongToast("获取关联用户信息失败,请重试!");
					return;
				}else if(!baseRespose.success()){
					showLongToast(baseRespose.message);
					return;
				}
				if(baseRespose.errid==402){
					carOwnerChangeToken=true;
					return;
				}
				carOwnerChangeToken=false;
				String nickname = baseRespose.data.getNickname();
				String idName = baseRespose.data.getIdName();
				String phone = baseRespose.data.getPhone();
				new RelationAccountDialog.Builder(AddCarActivity.this).setTitle(nickname + "(" + idName + ")")
						.setPhone(phone)
						.setLeftButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).setRightButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel leaves link_owner null, so validateInfo stops with "请先关联" until
						// the user confirms an account.
						link_owner = baseRespose.data.getLink_owner();
					}
				}).create().show();
			}
		});
	}

	private void uploadImage(int requestCode) {
		PhotoPicker.builder()
				.setPhotoCount(1)
				.setShowCamera(false)
				.setShowGif(true)
				.setPreviewEnabled(false)
				.start(this, requestCode);
	}

	/**
	 * 检查权限
	 *
	 * @param permission
	 * @return
	 */
	public boolean checkReadStoragePermission(
			String permission) {
		// 检查权限
		int sdkint = Build.VERSION.SDK_INT;
		if (sdkint < Build.VERSION_CODES.JELLY_BEAN) {
			return true;
		} else {
			if (ContextCompat.checkSelfPermission(AddCarActivity.this,
					permission)
					!= PackageManager.PERMISSION_GRANTED) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * 底部对话框 （选择图片）
	 */
	public void seleImage() {

		// The gallery and camera buttons both end in onActivityResult under different request
		// codes: PhotoPicker.REQUEST_CODE, PictureConfig.CHOOSE_REQUEST or 101.
		final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AddCarActivity.this);
		bottomSheetDialog.setTitle("请选择");
		bottomSheetDialog.outDuration(300);
		//设置对话框中的内容
		View dialogView = LayoutInflater.from(AddCarActivity.this).inflate(R.layout.bottom_dialog, null);
		//取消
		TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bottomSheetDialog.dismiss();
			}
		});
		//拍照
		TextView takePhoto = (TextView) dialogView.findViewById(R.id.takePhoto);
		//选择图片
		TextView choosePhoto = (TextView) dialogView.findViewById(R.id.choosePhoto);

		choosePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without read-storage permission the user sees an explanation dialog whose button
				// asks for the permission with request code 2; no picker opens in this pass.
				if (!checkReadStoragePermission("android.permission.READ_EXTERNAL_STORAGE")) {
					// 尚未获得存储权限
					final SimpleDialog dialog1;
					dialog1 = new SimpleDialog.Builder(AddCarActivity.this)
							.setCancelOnTouchOutside(false)
							.setLeftButton("", null)
							.setMessage("石料帮需要申请存储权限来选择照片")
							.setRightButton("好的", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ActivityCompat.requestPermissions(AddCarActivity.this, PermissionsConstant.PERMISSIONS_EXTERNAL_READ,
											2);
								}
							}).create();
					dialog1.setCancelable(false);
					dialog1.setCanceledOnTouchOutside(false);
					dialog1.show();

				} else {
					// Which of two pickers opens depends on PhoneConstant.checkPhoneFirm(); both
					// are limited to one image, and each has its own request code handled in
					// onActivityResult.
					if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
						PictureSelector.create(AddCarActivity.this)
								.openGallery(PictureMimeType.ofImage())
								.imageEngine(GlideEngine.createGlideEngine())
								.isUseCustomCamera(false)
								.isWeChatStyle(true)
								.selectionMode(1)
								.forResult(PictureConfig.CHOOSE_REQUEST);

					} else {
						PhotoPicker.builder()
								.setPhotoCount(1)
								.setShowCamera(false)
								.setShowGif(false)
								.setPreviewEnabled(true)
								.start(AddCarActivity.this, PhotoPicker.REQUEST_CODE);
					}
				}
				// The sheet closes whichever branch ran, including the permission dialog path.
				bottomSheetDialog.dismiss();

			}
		});
		takePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sheet closes before any permission dialog so the two do not overlap.
				bottomSheetDialog.dismiss();
				// The camera opens at once when permission is held; otherwise a dialog asks
				// through RxPermissions and opens the camera only if it is granted.
				if (!checkReadStoragePermission("android.permission.CAMERA")) {
					// 尚未获得相机权限
					final SimpleDialog mTimePickerDialog;
					mTimePickerDialog = new SimpleDialog.Builder(AddCarActivity.this)
							.setCancelOnTouchOutside(false)
							.setLeftButton("", null)
							.setMessage("石料帮需要申请相机权限和存储权限来帮助您选择内容")
							.setRightButton("好的", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									RxPermissions rxPermissions = new RxPermissions(AddCarActivity.this);
									rxPermissions.request("android.permission.CAMERA")
											.subscribe(new Action1<Boolean>() {
												@Override
												public void call(Boolean aBoolean) {
													if (aBoolean) {
														EasyPhotos.createCamera(AddCarActivity.this, true)
																.setFileProviderAuthority(getPackageName() + ".fileProvider")
																.start(101);

													} else {
														showLongToast("请授权打开摄像头");
													}
												}
											});
								}
							}).create();
					mTimePickerDialog.setCancelable(false);
					mTimePickerDialog.setCanceledOnTouchOutside(false);
					mTimePickerDialog.show();
				} else {

					EasyPhotos.createCamera(AddCarActivity.this, true)
							.setFileProviderAuthority(getPackageName() + ".fileProvider")
							.start(101);
				}
			}
		});
		//将布局设置给Dialog
		bottomSheetDialog.setContentView(dialogView);
		//显示底部弹窗
		bottomSheetDialog.show();
	}

	/**
	 * Every picker and camera result ends in lubanYasuo; results with other request codes, or not
	 * RESULT_OK, are ignored after the loading dialog is dismissed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		dismissLoadingDialog();
		Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);

		if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
			ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
			// The picker was limited to one photo, so only the first entry is used.
			String path2 = photos.get(0).toString();
			lubanYasuo(path2);
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// The camera returns a list of Photo objects; an empty list, a null entry or a missing
			// file ends handling without an upload.
			ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
			if (resultPhotos == null || resultPhotos.size() == 0) {
				return;
			}
			Photo photo = resultPhotos.get(0);
			if (photo == null) {
				return;
			}
			Logger.d("Json=" + JsonUtils.toJson(photo));
			File file = new File(photo.path);
			if (!file.exists()) {
				return;
			}
			lubanYasuo(photo.path);

		} else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
			List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
			if (selectList != null && selectList.size() != 0) {
				// getRealPath is used so Luban gets a file path rather than a content URI.
				lubanYasuo(selectList.get(0).getRealPath());
			}

		}
	}




	/**
	 * Checks run in a fixed order and the first failure is the only message shown. For example,
	 * picking "车主是他人" without confirming an account fails at link_owner with "请先关联" before the
	 * phone checks run. It also fills car_plate, which publishNewsRequest reads.
	 */
	private boolean validateInfo() {

		if (StringUtils.isEmpty(carType)) {
			showLongToast("请选择车辆类型");
			return false;
		}
		car_plate = etMobile.getText().toString();
		if (StringUtils.isEmpty(car_plate)) {
			showLongToast("请输入车牌号");
			return false;
		}
		if (StringUtils.isEmpty(travelLicenseUrl)) {
			showLongToast("请上传行驶证");
			return false;
		}
		if (TextUtils.isEmpty(carOwnerType)) {
			showLongToast("请选择关联车主类型");
			return false;
		}
		if (TextUtils.isEmpty(link_owner)) {
			showLongToast("请先关联");
			return false;
		}
		if (!isRelationOwner) {
			String relationAccount = etRelationAccount.getText().toString().trim();
			if (TextUtils.isEmpty(relationAccount)) {
				showLongToast("请填写关联账号手机号");
				return false;
			} else if (!FormatUtil.isMobileNO(relationAccount)) {
				showLongToast("请输入正确格式的手机号");
				return false;
			}
		}
		return true;
	}

	private void requestCarInfo() {
		showLoadingDialog();
		HashMap<String, String> map = new HashMap<>();
		map.put("mod", "driver");
		map.put("act", "carinfo");
		map.put("userid", SLBAppCache.getInstance().getUserId());
		Api.getDefaultHost().getCarInfo(map).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
			@Override
			public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable t) {
				super.onFailure(call, t);
				dismissLoadingDialog();
			}

			@Override
			public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> response) {
				super.onBaseResponse(call, response);
				dismissLoadingDialog();
				if (response == null || !response.success()) {
					return;
				}
				loadCarInfo(response.data);
			}
		});
	}

	private void loadCarInfo(DriverCarInfo carInfo) {
		setToolBarInfo(true, "车辆信息", null, null);
		etMobile.setText(carInfo.car_plate);

		if (StringUtils.isNotEmpty(carInfo.vehicle_license)) {
			travelLicenseUrl = carInfo.vehicle_license;
			Glide.with(this).load(ApiConstants.getImageUrl(carInfo.vehicle_license)).into(imageTravellicense);
		}

		if (StringUtils.isNotEmpty(carInfo.car_type)) {
			int artio = carArrays.indexOf(carInfo.car_type);
			if (carInfoList.size() > 0 && artio >= 0) {
				carType = carInfoList.get(artio).getF_id();
				spinnerCartype.setSelectedIndex(artio);
			}
		}

	}

	/**
	 * Plate read from the front licence image by the upload reply; sent at submit only when
	 * non-empty.
	 */
	private String hide_car_plate; //行驶证返回车牌
	//行驶证正页id
	private int fontId = 0;
	//行驶证副页id
	private int backId = 0;
	/**
	 * Validates first, then sends every collected field in one request; optional fields are added
	 * only when set, and the required ones were checked by validateInfo.
	 */
	private void publishNewsRequest() {
		if (!validateInfo()) {
			return;
		}
		showLoadingDialog();

		HashMap map = new HashMap<>();
		map.put("userid", SLBAppCache.getInstance().getUserId());
		map.put("vehicle_id", fontId + "");
		map.put("vehicle_license", travelLicenseUrl);
		map.put("car_plate", car_plate);
		map.put("vehicle_back_id", backId + "");
		if (!TextUtils.isEmpty(drivingPracticeUrl)) {
			map.put("transpost_cert", drivingPracticeUrl);
		}
		if (!TextUtils.isEmpty(hide_car_plate)) {
			map.put("hide_car_plate", hide_car_plate);
		}
		map.put("truck_type", carType);
		map.put("mod", "car");
		map.put("act", "add_car_plate");
		map.put("link_owner", link_owner);
		Logger.d("Json=" + map);
		Api.getHost().editCarInfo(map).enqueue(new BaseCallBack<BaseRespose>() {
			@Override
			public void onFailure(Call<BaseRespose> call, Throwable t) {
				super.onFailure(call, t);
				dismissLoadingDialog();
				showAlertMsg("车辆添加失败,请重试!");
			}

			@Override
			public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
				super.onBaseResponse(call, response);
				dismissLoadingDialog();
				if (response == null) {
					showAlertMsg("车辆添加失败,请重试!");
					return;
				}
				// errid 402 is handled before success(): the flag is set and nothing else happens
				// until onMessageEvent resends the submit.
				if(response.errid==402){
					publishChangeToken=true;
					return;
				}
				publishChangeToken=false;

				if (response.success()) {

					showLongToast(response.message);
					// When opened with fromLaucher the screen goes to HomeActivity; otherwise the
					// caller gets RESULT_OK; both then close this screen.
					if (fromLaucher) {
						startActivity(HomeActivity.class);
					} else {
						setResult(RESULT_OK);
					}
					finish();
				} else {
					showLongToast(response.message);
				}
			}
		});

	}

	/**
	 * 图片压缩
	 *
	 * @param path 图片路径
	 */
	private void lubanYasuo(String path) {
		// Luban runs asynchronously. onStart shows the loading dialog and onSuccess closes it
		// before the upload shows its own. onError closes it as well.
		Luban.with(this)
				.load(new File(path))
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
						showLoadingDialog();
					}

					@Override
					public void onSuccess(File file) {
						dismissLoadingDialog();
						Logger.d("lubanYasuo=" + file.getPath());
						// The compressed file's path, not the original, is what uploadImageFile
						// sends.
						localPath = file.getPath();
						uploadImageFile();
					}

					@Override
					public void onError(Throwable e) {
						dismissLoadingDialog();
						showShortToast("图片处理失败,请重新上传!");
					}
				}).launch();

	}

	/**
	 * 上传图片
	 */
	private void uploadImageFile() {
		showLoadingDialog();
		File file = new File(localPath);
		RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);

		if (imageType == 1) {
			MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(5));
			Api.getDefault(5).uploadImageVehicle(type , body).enqueue(new BaseCallBack<BaseResposeVehicle<String>>() {
				@Override
				public void onFailure(Call<BaseResposeVehicle<String>> call, Throwable t) {
					super.onFailure(call, t);
					dismissLoadingDialog();
					ToastUitl.showLong("上传图片失败,请重试!");
				}

				@Override
				public void onBaseResponse(Call<BaseResposeVehicle<String>> call, BaseResposeVehicle<String> response) {
					super.onBaseResponse(call, response);
					dismissLoadingDialog();
					if (response == null) {
						ToastUitl.showLong("上传图片失败,请重试!");
						return;
					}
					if (!response.success()) {
						ToastUitl.showLong(response.message);
						return;
					}
					ToastUitl.showLong("上传图片成功!");
					Logger.d(" image url is:" + response.path);
					String imageUrl = response.path;
					// imageType is read again when the reply arrives, so if another image was
					// tapped meanwhile, the path is neither stored nor shown here.
					if (imageType == 1) {
						travelLicenseUrl = imageUrl;
						Glide.with(AddCarActivity.this).load(ApiConstants.getImageUrl(travelLicenseUrl)).into(imageTravellicense);
					}
					// When the front page is recognised, its insert id becomes vehicle_id at
					// submit, the usage text is shown, and a returned plate replaces what the user
					// typed.
					VehicleAuthResponse vehicleAuthResponse = response.vehicle;
					if (vehicleAuthResponse!=null){
						fontId =vehicleAuthResponse.getInsert_id();
						properties.setText(vehicleAuthResponse.getUse_character());
						hide_car_plate=vehicleAuthResponse.getPlate_num();
						if(hide_car_plate!=null){
							etMobile.setText(hide_car_plate);
						}
					}
				}

			});
		} else if(imageType == 2) {
			MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(12));
			Api.getDefault(5).uploadImageVehicleBack(type, body).enqueue(new BaseCallBack<BaseResposeVehicleBack<String>>() {
				@Override
				public void onFailure(Call<BaseResposeVehicleBack<String>> call, Throwable t) {
					super.onFailure(call, t);
					dismissLoadingDialog();
					ToastUitl.showLong("上传图片失败,请重试!");
				}
				@Override
				public void onBaseResponse(Call<BaseResposeVehicleBack<String>> call, BaseResposeVehicleBack<String> response) {
					super.onBaseResponse(call, response);
					dismissLoadingDialog();
					if (response == null) {
						ToastUitl.showLong("上传图片失败,请重试!");
						return;
					}
					if (!response.success()) {
						ToastUitl.showLong(response.message);
						return;
					}
					ToastUitl.showLong("上传图片成功!");
					Logger.d(" image url is:" + response.path);
					String imageUrl = response.path;
					if (imageType == 2) {
						drivingBackUrl = imageUrl;
						Glide.with(AddCarActivity.this).load(ApiConstants.getImageUrl(drivingBackUrl)).into(driverBackImage);
					}
					// 从business对象中获取返回的id
					DrivingLicenseBackBean business = response.business;
					if (business!=null){
						backId =business.getInsert_id();
					}
				}

			});
			}
		else if (imageType == 3) {
			MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(14));
			Api.getDefault(5).uploadImageVehicle(type,body).enqueue(new BaseCallBack<BaseResposeVehicle<String>>() {
				@Override
				public void onFailure(Call<BaseResposeVehicle<String>> call, Throwable t) {
					super.onFailure(call, t);
					dismissLoadingDialog();
					ToastUitl.showLong("上传图片失败,请重试!");
				}

				@Override
				public void onBaseResponse(Call<BaseResposeVehicle<String>> call, BaseResposeVehicle<String> response) {
					super.onBaseResponse(call, response);
					dismissLoadingDialog();
					if (response == null) {
						ToastUitl.showLong("上传图片失败,请重试!");
						return;
					}
					if (!response.success()) {
						ToastUitl.showLong(response.message);
						return;
					}
					ToastUitl.showLong("上传图片成功!");
					Logger.d(" image url is:" + response.path);
					String imageUrl = response.path;
					if (imageType == 3) {
						drivingPracticeUrl = imageUrl;
						Glide.with(AddCarActivity.this).load(ApiConstants.getImageUrl(drivingPracticeUrl)).into(driverPracticeImage);
					}



				}
			});
		}

	}
	@Override
	public void onClick(View v) {
		clearFocus();
		switch (v.getId()) {
			case R.id.tv_relation_account:
				mobile = etRelationAccount.getText().toString().trim();
				if (TextUtils.isEmpty(mobile)) {
					showLongToast("请填写关联账号手机号");
				} else if (!FormatUtil.isMobileNO(mobile)) {
					showLongToast("请输入正确格式的手机号");
				} else {
					requestCarOwner();
				}
				break;
		}
	}

	/**
	 * Each flag is set when its request gets errid 402 and cleared by any other reply that gets
	 * past the earlier checks; onMessageEvent resends each request whose flag is set.
	 */
	private boolean carOwnerChangeToken=false;
	private boolean publishChangeToken=false;
	private boolean imageChangeToken=false;

	/**
	 * Acts only on token-change events whose message contains this class name, so events for other
	 * screens are ignored; each flagged request is resent in turn.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		// 30：token 更新后重发之前被拒绝的请求
		if(event.code== MessageEvent.EVENT_CHANGE_TOKEN&&event.message.contains(getClass().getName())){
			if(carTypeChangeToken){
				requestCarType();
			}
			if(carOwnerChangeToken){
				requestCarOwner();
			}
			if(publishChangeToken){
				publishNewsRequest();
			}
			if(imageChangeToken){
				uploadImageFile();
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Pairs with the registration in initPresenter so no events are delivered to a
			// destroyed activity.
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.fillInStackTrace();
		}
	}
}
