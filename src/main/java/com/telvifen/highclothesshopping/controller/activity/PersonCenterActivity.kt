/*
 * Shows and edits the signed-in user's profile: on start it loads the profile from the server and
 * fills the avatar, email, phone and name views. It also opens separate screens to edit the name,
 * phone and email, and reloads whenever one of three EventBus messages arrives. Changing the
 * avatar runs a chain: a permission request, then an action sheet, then a camera or album intent,
 * then a crop intent, and finally an upload of the cropped file. The crop builders store the
 * output location in mCutUri, which the final onActivityResult branch reads back, so a crop intent
 * must be built before that branch runs. All requests add their Disposable to mBaseRxDetail, and
 * onDestroy disposes them and unregisters from EventBus.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.v4.content.FileProvider
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.modle.MessageEvent
import com.telvifen.highclothesshopping.modle.UserInfoData
import com.telvifen.highclothesshopping.utils.ActionSheetDialog
import com.telvifen.highclothesshopping.utils.ActionSheetUtils
import com.telvifen.highclothesshopping.utils.UriToPathUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.PermissionListener

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_person_center.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PersonCenterActivity : BaseTitleActivity(), View.OnClickListener {
    /**
     * Labels for the avatar action sheet; the permission callback maps a which of 1 to goCamera
     * and 2 to goAlbum, so this order must match.
     */
    val camera = arrayOf("相机", "相册")
    private var bitmap: Bitmap? = null
    /**
     * MIME filter used only for ACTION_GET_CONTENT on API levels below 19.
     */
    private val IMAGE_TYPE = "image/*"
    /**
     * Replaced as a whole by each successful getUserData response; the phone row reads its data
     * field, so before the first load finishes it holds whatever a fresh UserInfoData contains.
     */
    var userInfo: UserInfoData = UserInfoData()
    /**
     * Output file URI for the crop app, set by CutForPhoto or CutForCamera and read when the
     * REQUEST result arrives.
     */
    var mCutUri: Uri? = null
    /**
     * Stays null until initData runs; the logout handler uses the null-safe call on it.
     */
    private var mSpUtils: SPUtils? = null

    override fun getLayout(): Int = R.layout.activity_person_center

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
                .titleBar(toolbar)
                .init()
        toolbar.setBackgroundColor(resources.getColor(R.color.gray))
        re_toolbar.setBackgroundColor(resources.getColor(R.color.white))
    }

    /**
     * The preferences are fetched first because the logout button's handler uses them. EventBus
     * registration comes after the first profile request starts, and onDestroy pairs it with an
     * unregister.
     */
    override fun initData() {
        mSpUtils = SPUtils.getInstance(Constants.SP.LOGIN)
        setLeft().setOnClickListener { closeActivity() }
        // Confirming logout writes true under the LOGIN key of the LOGIN preferences. It then
        // empties OkGo's cookie store, so later requests carry no session cookies, and finishes
        // the screen.
        setRight("退出").setOnClickListener {
            AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您是否确定退出")
                    .setPositiveButton("确定") { dialog, which ->
                        ToastUtils.showShort("退出成功")
                        mSpUtils?.put(Constants.SP.LOGIN, true)
                        val cookieJar = OkGo.getInstance().cookieJar
                        val cookieStore = cookieJar.cookieStore
                        cookieStore.removeAllCookie()
                        finish()
                    }
                    .setNegativeButton("取消") { dialog, which -> }
                    .create()
                    .show()
        }
        setTitleText(Constants.PersonCenter.PERSON_CENTER)
        getUserData()
        EventBus.getDefault().register(this)
    }

    /**
     * All four rows share onClick, which dispatches on the view id.
     */
    override fun setOnClickListener() {
        ll_person_headsculpture.setOnClickListener(this)
        ll_person_center_username.setOnClickListener(this)
        ll_person_center_phone.setOnClickListener(this)
        ll_person_center_email.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Asks for camera and storage together; the outcome goes to permissionListener under
            // the Constants.Permission.CAMERA request code, and a rationale request shows the
            // library's own dialog.
            R.id.ll_person_headsculpture -> {
                AndPermission.with(this)
                        .requestCode(Constants.Permission.CAMERA)
                        .permission(Permission.CAMERA, Permission.STORAGE)
                        .callback(permissionListener)
                        .rationale { requestCode, rationale -> AndPermission.rationaleDialog(this, rationale).show() }
                        .start()
            }
            R.id.ll_person_center_username -> {
                startActivity(Intent(this, ModifyNameActivity::class.java))
            }
            R.id.ll_person_center_phone -> {
                // The two branches differ only in hasPhone, which is false when the phone view
                // shows no text. setIntent replaces this activity's own intent, so the following
                // intent reads refer to the new ModifyPhoneJudgeActivity Intent.
                if (tv_person_phone.text.isNullOrEmpty()) {
                    var hasPhone: Boolean = false
                    setIntent(Intent(this, ModifyPhoneJudgeActivity::class.java))
                    intent.putExtra("phone", userInfo.data?.mobile_phone)
                    intent.putExtra("hasPhone", hasPhone)
                    startActivity(intent)
                } else {
                    var hasPhone: Boolean = true
                    setIntent(Intent(this, ModifyPhoneJudgeActivity::class.java))
                    intent.putExtra("phone", userInfo.data?.mobile_phone)
                    intent.putExtra("hasPhone", hasPhone)
                    startActivity(intent)
                }
            }
            R.id.ll_person_center_email -> {
                startActivity(Intent(this, ModifyEmailActivity::class.java))
            }

        }

    }

    /**
     * Receives the result of the avatar permission request; the action sheet opens only when both
     * permissions are granted.
     */
    private val permissionListener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
            if (requestCode == Constants.Permission.CAMERA) {
                ActionSheetUtils.showActionSheet(this@PersonCenterActivity, camera, ActionSheetDialog.OnSheetItemClickListener { which ->
                    when (which) {
                        1 -> {
                            goCamera()
                        }
                        2 -> {
                            goAlbum()
                        }
                    }
                })

            }
        }

        // The toast appears only for the camera request code, but the settings dialog appears
        // whenever any denied permission is permanently denied, whatever the code.
        override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
            if (requestCode == Constants.Permission.CAMERA) {
                ToastUtils.showShort("您尚未授权")
            }
            if (AndPermission.hasAlwaysDeniedPermission(this@PersonCenterActivity, deniedPermissions)) {
                AndPermission.defaultSettingDialog(this@PersonCenterActivity, Constants.Permission.CAMERA).show()
            }
        }
    }

    /**
     * Recreates an empty output.png in the external cache directory, so the camera writes to a
     * known name that CutForCamera later opens. A failure while creating the file is only printed,
     * and the capture intent is still launched.
     */
    fun goCamera() {
        var outputfile = File(externalCacheDir, "output.png")
        try {
            if (outputfile.exists()) {
                outputfile.delete()
            }
            outputfile.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var imageuri: Uri
        // From API 24 on, passing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is used instead; the authority string must match the app's
        // FileProvider registration.
        if (Build.VERSION.SDK_INT >= 24) {
            imageuri = FileProvider.getUriForFile(this, "com.telvifen.highclothesshopping", outputfile)
        } else {
            imageuri = Uri.fromFile(outputfile)
        }

        var intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri)
        startActivityForResult(intent, Constants.Code.CAMERA_REQUEST_CODE)
    }

    /**
     * Below API 19 it opens a generic content chooser filtered by IMAGE_TYPE; otherwise it picks
     * directly from the media store's external images. The chosen URI arrives as data.data in
     * onActivityResult.
     */
    fun goAlbum() {
        var intent: Intent? = null
        if (Build.VERSION.SDK_INT < 19) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = IMAGE_TYPE
        } else {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        startActivityForResult(intent, Constants.Code.ALBUM_REQUEST_CODE)
    }


    @RequiresApi(Build.VERSION_CODES.CUPCAKE)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (requestCode == Constants.Code.CAMERA_REQUEST_CODE) {
            val intent = this.CutForCamera(externalCacheDir!!.path, "output.png")
            if (intent != null) startActivityForResult(intent, Constants.Code.REQUEST) else ToastUtils.showShort("裁剪失败")
        } else if (requestCode == Constants.Code.ALBUM_REQUEST_CODE) {
            val intent = this.CutForPhoto(data!!.data)
            if (intent != null) startActivityForResult(intent, Constants.Code.REQUEST) else ToastUtils.showShort("裁剪失败")
        } else if (requestCode == Constants.Code.REQUEST) {
            // use closes the stream after decoding; decodeStream returns null for data it cannot
            // decode, and the image view then shows nothing.
            val bitmap = contentResolver.openInputStream(mCutUri).use { BitmapFactory.decodeStream(it) }
            iv_person_headsculpture.setImageBitmap(bitmap)
            data!!.getStringExtra("outputFormat")
            // The upload needs a File, so the crop output URI is turned back into a filesystem
            // path.
            val path: String? = UriToPathUtil.getPath(this, this.mCutUri)
            val file = File(path)
            postImageFile(file)
        }
    }

    /**
     * Sends the file as a multipart avatar_img part to USER_UPDATE. The request runs on the io
     * scheduler and its callbacks on the main thread. Success means the JSON field status.succeed
     * equals 1, and any other value shows the failure toast.
     */
    private fun postImageFile(file: File) {
        OkGo.post<String>(Constants.API.Modify.USER_UPDATE)
                .params("avatar_img", file)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onComplete() {
                    }

                    // Registering the Disposable lets onDestroy cancel an upload that is still
                    // running.
                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(response: Response<String>) {
                        val body = response.body().toString()
                        LogUtils.e("PersonImage", body)
                        // A body that is not JSON, or that lacks status or succeed, throws here
                        // inside onNext.
                        val succeed = JSONObject(body).getJSONObject("status").getInt("succeed")
                        if (succeed == 1) {
                            ToastUtils.showShort("更改成功")
                        } else {
                            ToastUtils.showShort("修改失败")
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("PersonImage", e)
                        ToastUtils.showShort("更改失败")
                    }
                })
    }

    /**
     * Runs on the main thread; only the name, phone and email messages trigger a reload, and every
     * other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(msg: MessageEvent) {
        if (msg.message == Constants.Event.NAME_MESSAGE
                || msg.message == Constants.Event.PHONE_MESSAGE
                || msg.message == Constants.Event.EMAIL_MESSAGE) {
            getUserData()
        }
    }

    /**
     * Posts to the same USER_UPDATE endpoint as the upload but without parameters. When
     * status.succeed is 1, it parses the whole body into userInfo and fills the views; Glide shows
     * the headrepace placeholder until the avatar loads.
     */
    private fun getUserData() {
        OkGo.post<String>(Constants.API.Modify.USER_UPDATE)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(response: Response<String>) {
                        val body = response.body().toString()
                        LogUtils.e("PersonInfo", body)
                        val succeed = JSONObject(body).getJSONObject("status").getInt("succeed")
                        if (succeed == 1) {
                            userInfo = Gson().fromJson(body, UserInfoData::class.java)
                            Glide.with(this@PersonCenterActivity)
                                    .load(userInfo.data?.avatar_img)
                                    .apply(RequestOptions().placeholder(R.drawable.headrepace))
                                    .into(iv_person_headsculpture)
                            tv_person_email.setText(userInfo.data?.email)
                            tv_person_phone.setText(userInfo.data?.mobile_phone)
                            tv_person_name.setText(userInfo.data?.name)
                        } else {
                            ToastUtils.showShort("请求失败，稍后再试")
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("", e)
                    }
                })
    }

    /**
     * Disposing first cancels pending requests so their callbacks do not touch this screen's views
     * after destruction; unregistering stops further events.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBaseRxDetail.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds a crop intent for an image picked from the album. The output file cutcamera.png in
     * the external storage root is recreated empty and stored in mCutUri. The crop is square at
     * 150 by 150 pixels, and with return-data false the result is written to the file rather than
     * returned as a bitmap extra. It returns null only when file creation throws IOException, and
     * the caller then shows a failure toast.
     */
    private fun CutForPhoto(uri: Uri?): Intent? {
        try {
            //直接裁剪
            var intent = Intent("com.android.camera.action.CROP")
            val file = File(Environment.getExternalStorageDirectory().path, "cutcamera.png")
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            val outputUri = Uri.fromFile(file)
            mCutUri = outputUri

            val t = Uri.fromFile(File("cutcamera.png"))
            intent.setDataAndType(t, "image/*")
            intent.putExtra("crop", true)
            intent.putExtra("aspectX", 1) // 裁剪框比例
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 150) // 输出图片大小
            intent.putExtra("outputY", 150)
            intent.putExtra("scale", true)
            intent.putExtra("return-data", false)
            // A non-null picked URI replaces the data set above as the crop source.
            if (uri != null) {
                intent.setDataAndType(uri, "image/*")
            }
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            }
            intent.putExtra("noFaceDetection", true) // no face detection
            // Asks the crop app to write JPEG data, even though the file name ends in png.
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            return intent
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * 拍照后裁剪，
     * 裁剪后的图片保存为外部存储目录下的cutcamera.png
     *
     * @param camerapath 照片所在目录
     * @param imgname    图片名称
     * @return Intent
     */
    private fun CutForCamera(camerapath: String, imgname: String): Intent? {
        // Uses the same cutcamera.png output and 150 by 150 square settings as CutForPhoto, but
        // takes its source from camerapath/imgname. On API 24 and later that source is a
        // FileProvider URI, and the read-grant flag lets the crop app open it inside this app's
        // cache directory.
        try {
            //裁剪后流输出到的文件路径
            val file = File(Environment.getExternalStorageDirectory().path, "cutcamera.png")
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            var intent = Intent("com.android.camera.action.CROP")

            var imageUri: Uri?
            var file2 = File(camerapath, imgname)
            if (Build.VERSION.SDK_INT >= 24) {
                // Without this grant, the crop app cannot read the content URI created below.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                imageUri = FileProvider.getUriForFile(this, "com.telvifen.highclothesshopping", file2)
            } else {
                imageUri = Uri.fromFile(file2)
            }
            val outputUri = Uri.fromFile(file)
            mCutUri = outputUri


            intent.putExtra("crop", true)
            intent.putExtra("aspectX", 1) // 裁剪框比例
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 150) // 输出图片大小
            intent.putExtra("outputY", 150)
            intent.putExtra("scale", true)
            intent.putExtra("return-data", false)
            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*")
            }
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            }
            intent.putExtra("noFaceDetection", true) // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            return intent
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }
}
