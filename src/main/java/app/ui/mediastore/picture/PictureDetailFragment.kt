package app.ui.mediastore.picture

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.config.ResourceIds
import app.mvp.view.BaseFragment
import app.ui.ShareHelper
import com.evvezo.alk.R
import com.evvezo.alk.entities.FileInfo
import com.evvezo.alk.provider.MyFileProvider
import com.lanlelix.quickmvp.mvp.ui.BaseActivity
import com.lanlelix.quickmvp.mvp.ui.CommonActivity
import uk.co.senab.photoview.PhotoView
import java.util.ArrayList
import java.util.HashMap

class PictureDetailFragment : BaseFragment() {

    private var pictureAdapter: PictureAdapter? = null

    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutRes(): Int = R.layout.fragment_picture_detail

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun initPager() {
        super.initPager()
        pictureAdapter = PictureAdapter()
        val pager = findViewById(ResourceIds.Id.viewPager) as ViewPager?
        pager?.adapter = pictureAdapter
    }

    override fun initFromArguments() {
        super.initFromArguments()
        arguments?.apply {
            val pictureInfos = getSerializable("pictureInfos") as ArrayList<FileInfo>
            val dest = getInt("dest")
            pictureAdapter?.setData(pictureInfos)
            // The page change listener is added after this runs, so the first title is set here.
                pictureAdapter?.apply {
                    data?.apply {
                        this[dest]?.apply {
                            val tvTitle = findViewById(ResourceIds.Id.tvTitle) as AppCompatTextView?
                            tvTitle?.text = fileName
                        }
                    }
                }
                val pager = findViewById(ResourceIds.Id.viewPager) as ViewPager?
                pager?.currentItem = dest
        }
    }

    /**
    ︾ Fragment的生命周期 ︾

    onAttach()  // 1
    onCreate()  // 2
    onCreateView()  // 3
    onViewCreated()  // 4
    onActivityCreated()  // 5

    onStart()  // 6
    onResume()  // 7

    onPause()  // 8
    onStop()  // 9

    onDestroyView()  // 10
    onDestroy()  // 11
    onDetach()  // 12
     */

    override fun setListeners() {
        super.setListeners()
        val viewBack = findViewById(ResourceIds.Id.ivBack) as ImageView?
        viewBack?.setOnClickListener {
            activity?.finish()
        }
        //设置分享按钮事件
        val viewShare = findViewById(ResourceIds.Id.btnShare) as Button?
        viewShare?.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            pictureAdapter?.apply {
                data?.apply {
                    // Shares the picture on the page currently shown, not the one the page opened
                    // with.
                    val pager = findViewById(ResourceIds.Id.viewPager) as ViewPager?
                    this[pager?.currentItem!!]?.apply {
                        ShareHelper.share(activity, MyFileProvider.getUriForFile(filePath), "img share test")
                    }
                }
            }
        }
        //设置图片发生切换的监听事件
        val pager = findViewById(ResourceIds.Id.viewPager) as ViewPager?
        pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(pos: Int) {
                pictureAdapter?.apply {
                    data?.apply {
                        this[pos]?.apply {
                            val tvTitle = findViewById(ResourceIds.Id.tvTitle) as AppCompatTextView?
                            tvTitle?.text = fileName
                        }
                    }
                }
            }
        })
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val activity = activity ?: return
        // Full screen and sensor orientation apply only when the host is a BaseActivity.
        if (activity is BaseActivity) {
            activity.setFullScreen(true)
            //设置屏幕朝向为不限制朝向
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun findViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Page views are looked up once per id and reused; onDestroyView must clear this cache, or
        // a recreated view hierarchy would get views from the old one.
        var childView: View? = viewCache!![id]
        if (childView == null) {
            // Returns null without caching when the fragment has no view yet, so a later call can
            // still find the view.
            childView = view?.findViewById(id) ?: return null
            viewCache!![id] = childView
        }
        return childView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    /**
     * Inner class so the tap listener can reach the fragment's cached findViewById.
     */
    private inner class PictureAdapter: PagerAdapter() {

        val data = ArrayList<FileInfo>()

        /**
         * Keeps its own copy of the list; a null list leaves the adapter empty.
         */
        fun setData(newData: List<FileInfo>?) {
            data.clear()
            newData?.let {
                data.addAll(it)
            }
            notifyDataSetChanged()
        }

        /**
         * instantiateItem returns the page view itself as its key, so the key and the view are
         * compared directly.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = data[position]
            val view = LayoutInflater.from(container.context).inflate(R.layout.pager_picture_detail, container, false)
            container.addView(view)
            val photoView = view.findViewById<View>(R.id.photoView) as PhotoView
            photoView.apply {
                setImageURI(MyFileProvider.getUriForFile(item.filePath))
                // A tap on the picture toggles the top bar: GONE becomes VISIBLE, any other state
                // becomes GONE.
                setOnViewTapListener { _, _, _ ->
                    //OnViewTapListener
                    val rlSubTitle = this@PictureDetailFragment.findViewById(ResourceIds.Id.flTopBar) as FrameLayout?
                    rlSubTitle?.visibility = if (rlSubTitle?.visibility == View.GONE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            if (any is View) {
                // Removes the page view that instantiateItem added, so the container does not keep
                // pages that are no longer shown.
                container.removeView(any)
            }
        }


    }

    companion object {
        /**
         * Opens the picture detail page for the given files, starting at index [dest].
         */
        fun launch(context: Context, files: List<FileInfo>, dest: Int) {
            val bundle = Bundle().apply {
                // Copied into an ArrayList so the list can be stored with putSerializable.
                putSerializable("pictureInfos", ArrayList<FileInfo>(files))
                // Negative start indexes are clamped, e.g. a dest of -3 opens the first picture.
                putInt("dest", Math.max(dest, 0))
            }
            CommonActivity.launch(context, PictureDetailFragment::class.java, bundle)
        }
    }
}
