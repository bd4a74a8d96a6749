/*
 * Builds and sends WeChat share and login requests, either through the ShareSDK one-key share
 * panel or directly through the WeChat open SDK. The panel entry points install a content callback
 * that checks the chosen platform name. For WeChat Moments it fills ShareSDK parameters; for
 * WeChat it hands off to shareWXFriend or shareWXMiniProgram, which build a WXMediaMessage, attach
 * thumbnail bytes and send it to a chat session. The card bitmap passed as phCard is recycled once
 * its thumbnail is made, so callers must not use it afterwards. The static helpers use no instance
 * state.
 */
package cn.jalrobex.slb.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.compressorutils.ImageUtil;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.rey.material.app.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.HashMap;

public class ShareWXUtils
{

    public Activity mActivity;
    /**
     * Given its title in the constructor; the handler dismisses it only when it is currently
     * showing, so a message that arrives while it is hidden only shows the toast.
     */
    private ProgressDialog progressDialog;
    private Handler handler;

    public ShareWXUtils(Activity mActivity)
    {
        this.mActivity = mActivity;

        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle("请稍候");

        // The no-argument Handler constructor binds to the Looper of the thread running this
        // constructor, so the object must be built on a thread with a Looper, normally the main
        // thread. Each message's obj must be a String, since it is cast and shown as a short
        // toast.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                String text = (String) msg.obj;
                Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        };
    }


    /**
     *                          系统分享
     */
    public static void showSystemShare(Activity activity,String text){
        // Sends plain text with ACTION_SEND and no chooser; if no installed app handles
        // text/plain, startActivity throws ActivityNotFoundException.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }

    /**
     *                          弹出分享
     */
    public static void showShare(final Context context, final String title, final String imagePath, final String content, PlatformActionListener listener) {
        // Opens the one-key share fixed to the WeChat platform. The callback fills the params from
        // the captured arguments when the share runs: a non-empty imagePath sets the image URL and
        // share type 2, otherwise only title and text go out with type 1.
        OnekeyShare oks = new OnekeyShare();
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        oks.setPlatform(platform.getName());
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setTitle(title);
                paramsToShare.setText(content);
                if (!StringUtils.isEmpty(imagePath)) {
                    paramsToShare.setImageUrl(imagePath);
                    paramsToShare.setShareType(2);
                } else {
                    paramsToShare.setShareType(1);
                }
            }
        });
        if (listener != null) {
            oks.setCallback(listener);
        }
        oks.show(context);

    }

    /**
     *                          微信登陆
     */
    public static void showWeChatLogin(Context context, PlatformActionListener listener) {
        // Starts a fresh WeChat authorization and profile request whose outcome reaches the
        // listener.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // The installed-client check answers through a callback; when it reports false, a toast
        // asks the user to install WeChat.
        platform.isClientValid(new ShareSDKCallback<Boolean>() {
            @Override
            public void onCallback(Boolean aBoolean) {
                if (!aBoolean) {
                    Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        // A stored authorization is removed first, so showUser must authorize again instead of
        // reusing the previous account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // The listener has to be in place before showUser, which starts the authorization and the
        // profile request.
        platform.setPlatformActionListener(listener);
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /**
     *                          QQ登陆
     */
    public static void showQQLogin(Context context, final PlatformActionListener listener) {

    }

    /**
     *                          新浪登陆
     */
    public static void showSinaLogin(Context context, PlatformActionListener listener) {

    }

    //分享到微信好友  title为分享标题，content为分享内容
    private static void shareWXFriend(final Context context, final String title, final String content, final Bitmap imageBitmap, final String url, final String imagePath) {
        // Sends a webpage message to a WeChat chat through the open SDK. Title, description and
        // link are set on the calling thread. The thumbnail is prepared on a new thread because it
        // may download imagePath, and Android forbids network access on the main thread. The
        // request is sent from that thread once thumbData is set.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = content;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp;
                    // A non-empty imagePath is downloaded and scaled to 150x150, so the square
                    // crop in Bitmap2Bytes keeps the whole image: 150x150 in, 150x150 out. The
                    // unscaled download is recycled at once. An empty path, as shareToWX passes,
                    // uses the bundled small icon.
                    if (!TextUtils.isEmpty(imagePath)) {
                        URL imgUrl = new URL(imagePath);
                        Bitmap bitmap = BitmapFactory.decodeStream(imgUrl.openStream());
                        bmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        bitmap.recycle();
                    } else {
                        bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.slb_icon_small);
                    }
                    msg.thumbData = Bitmap2Bytes(bmp, true);
                    getReq(msgApi, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.slb_icon_small);
                    msg.thumbData = Bitmap2Bytes(icon, true);
                    getReq(msgApi, msg);
                }

            }
        }).start();


    }

    /**
     * Wraps a built message in a send request for the chat session scene. The transaction tag is
     * "webpage" plus the current millisecond count, so requests made in different milliseconds get
     * different tags.
     */
    private static void getReq(IWXAPI msgApi, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        msgApi.sendReq(req);
    }

    //分享到微信小程序
    private static void shareWXMiniProgram(Context context, String title, String content, Bitmap imageBitmap, String url, String path, Bitmap phCard) {
        // Sends a mini-program card to a WeChat chat on the calling thread. url is the page shown
        // by clients that cannot open mini programs, and path is the page inside the mini program.
        IWXAPI mWeiXinApi = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        mWeiXinApi.registerApp("YOUR_WECHAT_APP_ID");
        //小程序初始化
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = url; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = AppConstant.getMiniProgramTypeShare();// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        //小程序消息title
        msg.title = title;

        //小程序消息desc
        msg.description = content;

        // Without phCard no thumbnail is set. With one, the card is redrawn at its own size and
        // ImageUtil builds the thumbnail bytes with a limit of 128 in both branches. phCard is
        // then recycled, so the caller's bitmap is unusable after this call.
        if (phCard != null) {
            Bitmap logo = ImageUtil.drawWXMiniBitmap(phCard, phCard.getWidth(), phCard.getHeight());
            if (ImageUtil.isOverSize(logo, 128)) {
                ImageUtil.zoomImage(logo, 300, 240);
                msg.thumbData = ImageUtil.createBitmapThumbnail(logo, 128);//缩略图最大 128k
            } else {
                msg.thumbData = ImageUtil.createBitmapThumbnail(logo, 128);
            }
            phCard.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        mWeiXinApi.sendReq(req);

    }

    /**
     * Crops the top-left square of side min(width, height) and encodes it as a JPEG at quality
     * 100; a 200x150 bitmap becomes a 150x150 crop. When needRecycle is true the source bitmap is
     * recycled and must not be used again.
     */
    private static byte[] Bitmap2Bytes(Bitmap bm, boolean needRecycle) {
        int w = 0;
        int h = 0;
        // Portrait bitmaps take the width as the side, and landscape or square ones take the
        // height; a 100x300 bitmap gives a 100x100 crop.
        if (bm.getHeight() > bm.getWidth()) {
            w = bm.getWidth();
            h = bm.getWidth();
        } else {
            w = bm.getHeight();
            h = bm.getHeight();
        }
        Bitmap cropped = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cropped);
        // Source and destination rectangles are equal, so pixels are copied one to one: nothing is
        // scaled, only cut.
        canvas.drawBitmap(bm, new Rect(0, 0, w, h), new Rect(0, 0, w, h), null);
        if (needRecycle) {
            bm.recycle();
        }
        // The crop is recycled right after compression, so only the byte array outlives this
        // method. Closing a ByteArrayOutputStream has no effect, so the ignored exception loses no
        // data.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        cropped.recycle();

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * A null type yields only the millisecond count; otherwise the type is the prefix, as in
     * "miniProgram" followed by the digits of System.currentTimeMillis().
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //分享到所有平台
    public static void shareToAllPlatform(final Context context, final String title, final Bitmap imageBitmap, final String imagePath,
                                          final String content, final String url, PlatformActionListener listener
    ) {

        // Shows the full share panel. Picking WeChat sends through shareWXFriend instead of
        // filling ShareSDK params. WeChat Moments gets title, text, an optional image URL and
        // share type 2, switched to 4 with the link when url is non-empty. Other platforms get no
        // custom params. The panel is shown with MobSDK's context; the context argument only
        // serves the direct WeChat path.
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                Logger.d("shareToAllPlatform onShare() paramsToShare=" + platform.getName());
                if ("Wechat".equals(platform.getName())) {
                    shareWXFriend(context, title, content, imageBitmap, url, imagePath);
                }
                if ("WechatMoments" .equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                    if (!StringUtils.isEmpty(imagePath)) {
                        paramsToShare.setImageUrl(imagePath);
                    }
                    paramsToShare.setShareType(2);
                    if (StringUtils.isNotEmpty(url)) {
                        paramsToShare.setShareType(4);
                        paramsToShare.setUrl(url);
                    }
                }
            }
        });
        if (listener != null) {
            oks.setCallback(listener);
        }
        oks.show(MobSDK.getContext());

    }

    /**
     * Same panel and per-platform handling as the overload above, plus a statistics record
     * whenever isMinerDetail is true.
     */
    public static void shareToAllPlatform(final Context context, final String title, final Bitmap imageBitmap, final String imagePath,
                                          final String content, final String url, final String id, final boolean isMinerDetail, PlatformActionListener listener
    ) {

        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                Logger.d("shareToAllPlatform onShare() paramsToShare=" + platform.getName());
                //统计分享
                if (isMinerDetail) {
                    // The record carries type "1", event_id "17" and id as parameter_id. It is
                    // sent from the callback for every platform, before the platform branches run,
                    // whatever the outcome of the share.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("event_id", "17");
                    map.put("parameter_id", id);
                    RequestUtils.getInstance().addRecord(map);
                }
                if ("Wechat".equals(platform.getName())) {
                    shareWXFriend(context, title, content, imageBitmap, url, imagePath);
                }
                if ("WechatMoments" .equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                    if (!StringUtils.isEmpty(imagePath)) {
                        paramsToShare.setImageUrl(imagePath);
                    }
                    paramsToShare.setShareType(2);
                    if (StringUtils.isNotEmpty(url)) {
                        paramsToShare.setShareType(4);
                        paramsToShare.setUrl(url);
                    }
                }
            }
        });
        if (listener != null) {
            oks.setCallback(listener);
        }
        oks.show(MobSDK.getContext());

    }

    //分享到微信，type为miniProgram时分享小程序
    public static void shareToWX(final Context context, final String type, final String title, final String content, final String url, final String path, final Bitmap phCard, final PlatformActionListener listener, final boolean havaDialog) {

        // Shares the bundled app icon to WeChat, and type must not be null, because equals is
        // called on it. With WeChat chosen, "miniProgram" sends a mini-program card with phCard as
        // thumbnail. Any other type sends a webpage message with an empty image path, so its
        // thumbnail is the bundled small icon. For Moments the decoded icon becomes the image
        // data, with the same type 2 or 4 rule as shareToAllPlatform.
        final Bitmap imageData = BitmapFactory.decodeResource(context.getResources(), R.mipmap.slb_icon);
        OnekeyShare oks = new OnekeyShare();
        Logger.d("title=" + title);
        Logger.d("content=" + content);
        Logger.d("url=" + url);

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                Logger.d("shareToAllPlatform onShare() paramsToShare=" + platform.getName());

                if ("Wechat".equals(platform.getName())) {
                    if (type.equals("miniProgram")) {
                        shareWXMiniProgram(context, title, content, imageData, url, path, phCard);
                    } else {
                        shareWXFriend(context, title, content, imageData, url, "");
                    }

                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                    paramsToShare.setImageData(imageData);
                    paramsToShare.setShareType(2);
                    if (StringUtils.isNotEmpty(url)) {
                        paramsToShare.setShareType(4);
                        paramsToShare.setUrl(url);
                    }
                }
            }
        });
        if (listener != null) {
            oks.setCallback(listener);
        }
        // When havaDialog is true, only the WeChat branch of the callback above is reached.
        if (havaDialog) {//直接指定微信平台
            oks.setPlatform("Wechat");
        }
        oks.show(MobSDK.getContext());
    }

    /**
     * Shows a bottom sheet whose WeChat icon shares a mini-program card, then dismisses the sheet.
     * shareToWX gets type "miniProgram", an empty title, a fixed fallback page URL, a no-op
     * listener and havaDialog true. cardBitmap is recycled by shareWXMiniProgram once that share
     * runs.
     */
    public static void shareMiniProgram(final Context context, final String path, final String content, final Bitmap cardBitmap) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.outDuration(300);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_share_wechat, null);
        ImageView imgWechat = (ImageView) view.findViewById(R.id.img_wechat);
        imgWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX(context, "miniProgram", "", content, "http://www.qq.com", path, cardBitmap, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                }, true);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    //生成小程序分享卡片图
    public static Bitmap getShareBitmap(Activity context, ShareOrderInfo shareOrderInfo, int res) {
        // Renders a mini-program card. Because inflate is given a parent, it returns that
        // throwaway LinearLayout, and the whole wrapper is drawn to the bitmap. res sets the
        // background, and the start, end and price fields of shareOrderInfo fill the three text
        // views. The result matches shareToWX's phCard, which is recycled after use.
        LinearLayout v = new LinearLayout(context);
        View view = context.getLayoutInflater().inflate(R.layout.view_share_mini_program, v);
        LinearLayout layoutBg = (LinearLayout) view.findViewById(R.id.layout_bg);
        TextView tvStart = (TextView) view.findViewById(R.id.tv_start);
        TextView tvEnd = (TextView) view.findViewById(R.id.tv_end);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);

        layoutBg.setBackgroundResource(res);
        tvStart.setText(shareOrderInfo.getStart_poi());
        tvEnd.setText(shareOrderInfo.getEnd_poi());
        tvPrice.setText(shareOrderInfo.getTransprice_per_mine());

        return ImageUtil.loadBitmapFromView(view);
    }
}
