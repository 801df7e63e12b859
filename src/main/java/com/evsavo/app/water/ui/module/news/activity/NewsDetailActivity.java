/*
 * Shows the detail page for one item received through intent extras. The title and the
 * publisher-and-time line are filled in at once. The integer type then picks both the top bar
 * title and which of three detail requests fetches the HTML body. While the body is parsed, each
 * image gets a placeholder drawable from HtmlImageGetter and starts a LoadImageTask. That task
 * downloads the bitmap off the main thread, swaps it into the placeholder and resets the TextView
 * text so the image is redrawn.
 */
package com.evsavo.app.water.ui.module.news.activity;

import io.reactivex.observers.DisposableObserver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.common.util.MathUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class NewsDetailActivity extends AppActivity {

    @BindView(R.id.top_bar)
    CustomTopBar mCustomTopBar;
    @BindView(R.id.tv_news_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_news_detail_time)
    TextView mTvTime;
    @BindView(R.id.tv_news_detail_content)
    TextView mTvContent;

    /**
     * Values 0, 1 and 2 select the bar title and the detail request; any other value keeps the
     * default title and loads no body.
     */
    private int newsType;
    private RespNews news;
    /**
     * One getter instance is shared by every setHtmlContent call, and each image it serves gets
     * its own placeholder.
     */
    private HtmlImageGetter htmlImageGetter;
    private String imageFileName;
    private String newsContent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields 0, so an intent without a type is treated as the first type.
            newsType = bundle.getInt("KEY_NEWS_TYPE", 0);
            news = bundle.getParcelable("KEY_NEWS_BEAN");
        }

        htmlImageGetter = new HtmlImageGetter();

        switch (newsType) {
            case 0:
                mCustomTopBar.setTitle("新闻");
                break;
            case 1:
                mCustomTopBar.setTitle("通知公告");
                break;
            case 2:
                mCustomTopBar.setTitle("环保知识");
                break;
            default:
                break;
        }

        imageFileName = news.id + news.pubTime + ".jpg";

        loadNewsDetail();

    }

    /**
     * 加载详情
     */
    private void loadNewsDetail() {
        try {
            mTvTitle.setText(news.title);
            // A null or zero pubTime falls back to createTime; the null test comes first so the
            // zero comparison never unboxes null.
            Long pubTime = news.pubTime;
            if (pubTime == null || pubTime == 0) {
                pubTime = news.createTime;
            }

            if (TextUtils.isEmpty(news.pubUserName)) {
                mTvTime.setText(DateUtils.formatTime(pubTime));
            } else {
                mTvTime.setText(news.pubUserName + "     " + DateUtils.formatTime(pubTime));
            }
            switch (newsType) {
                case 0:
                    loadNewsData();
                    break;
                case 1:
                    loadNoticeData();
                    break;
                case 2:
                    loadKnowledgeData();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载新闻的详情数据
     */
    private void loadNewsData() {
        // The wait dialog shown here is dismissed in onNext, onComplete and onError, so a normal
        // response dismisses it twice.
        showWait("");
        addSubscription(ApiManager.getInstance().getNewsDetail(news.id).subscribeWith(new DisposableObserver<RespNews>() {
            @Override
            public void onNext(RespNews respNews) {
                dismissWaitDialog();
                // A null or empty body shows fixed placeholder text instead of being parsed as
                // HTML.
                if (TextUtils.isEmpty(respNews.content)) {
                    mTvContent.setText("暂无数据");
                } else {
                    newsContent=respNews.content;
                    setHtmlContent(respNews.content);
                }
            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                // onError ends the stream without onComplete, so the dialog must be dismissed
                // here too.
                dismissWaitDialog();
                // The toast text is built from the throwable together with the tip_request_error
                // string resource.
                String error=ToastUtils.getErrorMessage(e,activity.getResources().getString(R.string.tip_request_error));
                ToastUtils.showToast(error);
            }
        }));
    }

    /**
     * 加载通知公告
     */
    private void loadNoticeData() {
        // Same flow as loadNewsData; only the detail request differs.
        showWait("");
        addSubscription(ApiManager.getInstance().getNoticeDetail(news.id).subscribeWith(new DisposableObserver<RespNews>() {
            @Override
            public void onNext(RespNews respNews) {
                dismissWaitDialog();
                if (TextUtils.isEmpty(respNews.content)) {
                    mTvContent.setText("暂无数据");
                } else {
                    newsContent=respNews.content;
                    setHtmlContent(respNews.content);
                }
            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
                ToastUtils.showToast(ToastUtils.getErrorMessage(e, activity.getResources().getString(R.string.tip_request_error)));
            }
        }));
    }


    /**
     * 加载知识
     */
    private void loadKnowledgeData() {
        // Same flow as loadNewsData, using the knowledge detail request.
        showWait("");
        addSubscription(ApiManager.getInstance().getKnowledgeDetail(news.id).subscribeWith(new DisposableObserver<RespNews>() {
            @Override
            public void onNext(RespNews respNews) {
                dismissWaitDialog();
                if (TextUtils.isEmpty(respNews.content)) {
                    mTvContent.setText("暂无数据");
                } else {
                    newsContent=respNews.content;
                    setHtmlContent(respNews.content);
                }
            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
                ToastUtils.showToast(ToastUtils.getErrorMessage(e, activity.getResources().getString(R.string.tip_request_error)));
            }
        }));
    }

    private void setHtmlContent(String content){
        // Html.fromHtml calls htmlImageGetter.getDrawable synchronously for each img tag while it
        // parses, and the null tag handler leaves unknown tags to the default handling.
        mTvContent.setText(Html.fromHtml(content,htmlImageGetter,null));
    }


    /**
     * Returns a placeholder at once for each image source and hands that same drawable to a
     * LoadImageTask, which fills it in later.
     */
    private final class HtmlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable drawable = new LevelListDrawable();
            final Drawable defaultDrawable=getResources().getDrawable(R.drawable.default_picture);
            // A new LevelListDrawable starts at level 0, so the default picture is shown until the
            // download moves it to level 1.
            drawable.addLevel(0,0,defaultDrawable);
            // Bounds must be set here, because the image span takes its size from them and zero
            // bounds would draw nothing.
            drawable.setBounds(0,0,defaultDrawable.getIntrinsicWidth(),defaultDrawable.getIntrinsicHeight());
            // Arguments go as an Object array: the URL string first, the drawable second, which is
            // the order loadBitmap casts them in.
            new LoadImageTask().execute(source, drawable);

            return drawable;
        }
    }

    /**
     * An inner, non-static task, so onPostExecute can reach mTvContent and the activity's
     * resources.
     */
    class LoadImageTask extends AsyncTask {

        /**
         * The drawable that we need to refresh once the download finished
         */
        private LevelListDrawable drawable;

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on a background thread; the returned bitmap, or null, is passed to
            // onPostExecute on the main thread.
            return this.loadBitmap(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            this.showBitmap((Bitmap) o);
        }

        protected Bitmap loadBitmap(Object... params) {
            final String source = (String) params[0];
            // The drawable is kept in a field so showBitmap can update the same placeholder that
            // was returned to the HTML parser.
            drawable = (LevelListDrawable) params[1];

            try {

                // 图片解析成Bitmap对象
                InputStream in = new URL(source).openStream();
                try {
                    // decodeStream returns null for data it cannot decode, and the finally block
                    // closes the stream even if decoding throws.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached after any caught IO failure; null makes showBitmap do nothing, so the
            // placeholder stays.
            return null;
        }

        protected void showBitmap(final Bitmap bitmap) {
            if (bitmap != null) {
                /**
                 * 保留图片宽高比例
                 */
                final BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                // Level 1 holds the downloaded image, apart from the level 0 placeholder.
                drawable.addLevel(1, 1, bitmapDrawable);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                MathUtils.div(getResources().getDisplayMetrics().widthPixels - 150, width);

                // Only images under 150 pixels on both sides are doubled: 100x80 becomes 200x160,
                // while 150x100 stays 150x100.
                if (width < 150 && height < 150) {
                    drawable.setBounds(0, 0, width * 2, height * 2);
                } else {
                    drawable.setBounds(0, 0, width, height);
                }
                // Switching to level 1 makes the drawable show the downloaded bitmap.
                drawable.setLevel(1);

                // Setting the same text again makes the TextView lay out the spans anew, so the
                // new bounds take effect.
                CharSequence t = mTvContent.getText();
                mTvContent.setText(t);
            }
        }
    }

}
