/*
 * Acts as a pass-through for choosing one image. onCreate registers a Glide-based loader, builds a
 * single-select configuration with a camera entry and no cropping, and hands it to b_2.b().e with
 * request code 999. The returned Intent is forwarded only for that code with RESULT_OK and
 * non-null data, and the activity finishes in every case.
 */
package im.maka.wenzy.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.yuyh.library.imgsel.config.ISListConfig

import im.maka.wenzy.R

import k3.b_2

class PictureChooseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda loads each given path into the given image view with Glide.
        b_2.b().c { context, path, imageView ->
            Glide.with(context).load(path).into(imageView)
        }
        val config: ISListConfig = ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#141414"))
                // 返回图标ResId
                .backResId(R.mipmap.icon_new_back)
                // 标题
                .title("选择图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // 标题栏背景色
                .titleBgColor(Color.parseColor("#141414"))
                // 是否裁剪
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build()

        // This 999 must match the check in onActivityResult.
        b_2.b().e(this@PictureChooseActivity, config, 999)

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other outcome leaves the result unset, so the caller sees RESULT_CANCELED.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null){
          setResult(Activity.RESULT_OK,data)
        }
        finish()
    }

}
