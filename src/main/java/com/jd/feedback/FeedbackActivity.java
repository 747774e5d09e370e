/*
 * Runs a feedback form screen that also serves as a reply form when the launching intent carries a
 * reply id; reply mode hides the type, question and phone fields and uses the reply upload and
 * submit calls. onCreate gathers up to three starting images, binds the views, pulls remote config
 * and re-applies it through refreshUi, and wires Rx streams. Content length, phone length and
 * image count feed the submit-button state. Submit and retry clicks feed one pipeline that uploads
 * the images, submits the form, shows a success dialog and closes the screen. Album and camera
 * picks go through a permission flow backed by persisted flags. Each pick updates the adapter's
 * items, selectedAlbumImages and imageCountSubject together.
 */
package com.jd.feedback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import com.jd.feedback.album.AlbumCallback;
import com.jd.feedback.album.AlbumFactory;
import com.jd.feedback.album.AlbumImage;
import com.jd.feedback.album.api.AlbumOptions;
import com.jd.feedback.album.api.CameraOptions;
import com.jd.feedback.album.api.widget.AlbumWidget;
import com.jd.feedback.album.app.album.data.MediaScanTask;
import com.jd.feedback.album.app.album.data.ScanConfig;
import com.jd.feedback.network.FeedbackRequestHelper;
import com.jd.feedback.network.result.StatisticsRequestResult;
import com.jd.feedback.ui.DialogUtils;
import com.jd.feedback.ui.ImageItem;
import com.jd.feedback.ui.FeedbackTypeAdapter;
import com.jd.feedback.ui.adapter.ImageAdapter;
import com.jd.feedback.utils.ImageUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function3;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Unit;

public class FeedbackActivity extends AppCompatActivity {

    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreate when the activity is
     * recreated.
     */
    private final String phoneKey = "PHONE";
    private final String imagesKey = "COO_IMAGES";
    private final String typeIndexKey = "SELECTED_TYPE_INDEX";
    /**
     * Set only when onCreate receives a saved state. It makes the saved phone, images and type
     * index win over intent extras and SDK defaults.
     */
    private boolean restored = false;
    private String savedPhone;
    private List<ImageItem> savedImages;
    private int savedTypeIndex;

    /**
     * Reply mode is on exactly when the intent carries a reply id. It is fixed in onCreate and
     * then checked by refreshUi, the enable rule and the submit pipeline.
     */
    boolean isReply = false;
    String replyId = null;
    /**
     * Starting image list handed to the ImageAdapter constructor. It is cleared and refilled in
     * onCreate before the adapter is built.
     */
    private List<ImageItem> mPreAddedImages = new ArrayList<>();
    //  页面
    private ConstraintLayout rootLayout;
    private View titleBar;
    private TextView titleText;
    private AppCompatImageView backButton;
    private ImageView historyButton;
    private TextView redPoint;
    private ScrollView scrollView;
    private TextView questionText;
    private RecyclerView typeRecycler;
    EditText contentEdit;
    TextView contentCounter;
    private RecyclerView imageRecycler;
    EditText phoneEdit;
    private TextView phoneLabel;
    private View phoneArea;
    private Button submitButton;
    //  数据
    List<String> typeNames = new ArrayList<>();
    FeedbackTypeAdapter typeAdapter;
    ImageAdapter<ImageItem> imageAdapter;
    /**
     * Kept index-aligned with the adapter's items. Entries are added and replaced alongside them,
     * and onItemRemoved removes the same index from both. The album picker also receives it as its
     * pre-checked list.
     */
    ArrayList<AlbumImage> selectedAlbumImages = new ArrayList<>();
    Dialog imageSourceDialog;
    Dialog successDialog;
    Dialog failDialog;
    Dialog pullingDialog;
    Dialog uploadingDialog;
    //  通知
    Observable<Integer> contentLengthObservable;
    Observable<Integer> phoneLengthObservable;
    /**
     * Carries the current image count into the enable rule. Every path that changes the adapter's
     * items pushes a new value here.
     */
    BehaviorSubject<Integer> imageCountSubject;
    /**
     * Retry button clicks on the fail dialog. Each click first dismisses that dialog and is then
     * merged with submit clicks to restart an upload.
     */
    private Observable<Unit> retryClicks;


    /**
     * Builds the whole screen in a fixed order. First it reads the reply id and any saved state.
     * Next it chooses the starting images, then binds views and dialogs. After that it applies the
     * current config, starts the config pull, and subscribes the Rx streams. Reply-only fields are
     * hidden last. Every subscription is bound to the lifecycle through AutoDispose.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent.getStringExtra(FeedbackReplyActivity.replyIdKey) != null) {
            replyId = intent.getStringExtra(FeedbackReplyActivity.replyIdKey);
            isReply = true;
        }

//  恢复存档的数据（如旋转屏幕）
        if (savedInstanceState != null) {
            // The keys hold null and 0 when absent, so a recreated screen with no saved images
            // falls through to the intent branch below.
            restored = true;
            savedPhone = savedInstanceState.getString(phoneKey);
            savedImages = savedInstanceState.getParcelableArrayList(imagesKey);
            savedTypeIndex = savedInstanceState.getInt(typeIndexKey);
        }

        mPreAddedImages.clear();
        selectedAlbumImages.clear();
        
        // Saved images win over the intent list, so rotating the screen keeps whatever the user
        // added or removed instead of re-reading the intent.
        if (restored && savedImages != null) {
            mPreAddedImages.addAll(savedImages);
        } else {
            intent = getIntent();
            if (intent != null) {
                ArrayList paths = intent.getParcelableArrayListExtra(FeedbackSDK.INTENT_KEY_IMAGES2ADD);

                Log.d("FeedbackActivity", "imagesToAdd: " + paths);

                List<Uri> uris = new ArrayList<>();

                if (paths != null) {
                    try {
                        Log.d("FeedbackActivity", "convert image paths to uris");
                        // Any failure here leaves uris empty, so the screen opens with no starting
                        // images rather than crashing.
                        uris = ImageUtils.getUrisFromPaths(paths, true);
                    } catch (Exception e) {
                        Log.w("FeedbackActivity", "get image uri by path failed");
                        e.printStackTrace();
                    }
                }

                Log.d("FeedbackActivity", "imageUrisToAdd: " + uris);

                // Paths whose URI resolves to no file path are dropped by toImageItems. The list
                // is then capped to its first three items. For example, five usable URIs keep
                // items 0, 1 and 2.
                List<ImageItem> preAddedImages = toImageItems(uris);

                //  至多添加三张
                if (preAddedImages.size() > 3) {
                    mPreAddedImages.add(preAddedImages.get(0));
                    mPreAddedImages.add(preAddedImages.get(1));
                    mPreAddedImages.add(preAddedImages.get(2));
                } else {
                    mPreAddedImages.addAll(preAddedImages);
                }
            }
        }
        
        Log.d("FeedbackActivity", "mPreAddedImages size: " + mPreAddedImages.size());

        // Mirrors each starting image as an AlbumImage with only its path set. This keeps
        // selectedAlbumImages aligned with the adapter and lets the album picker show them as
        // checked.
        for (ImageItem im : mPreAddedImages) {
            AlbumImage albumImage = new AlbumImage();
            albumImage.path = im.path;
            selectedAlbumImages.add(albumImage);
        }

//  设置布局
        setContentView(R.layout.activity_feed_back);

        titleText = findViewById(R.id.text_title);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar = findViewById(R.id.feedback_titlebar_image);
        historyButton = findViewById(R.id.feedback_history);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FeedbackActivity.this, FeedbackHistoryActivity.class));
            }
        });

        redPoint = findViewById(R.id.red_point);
        redPoint.setVisibility(View.GONE);

        scrollView = findViewById(R.id.feedback_scrollview);

        questionText = findViewById(R.id.feedback_question_sentence);

        typeRecycler = findViewById(R.id.feedback_titles_view);
        // Type chips flow in rows and wrap to new lines. The adapter is built over the same
        // typeNames list that refreshUi later refills.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        typeRecycler.setLayoutManager(layoutManager);
        typeAdapter = new FeedbackTypeAdapter(typeNames, new FeedbackTypeAdapter.Listener() {});
        typeRecycler.setAdapter(typeAdapter);

        contentEdit = findViewById(R.id.feedback_edit_content);
        // Maps each text change to the full current length, not the delta. For example, pasting 12
        // characters into 30 emits 42.
        contentLengthObservable = RxTextView.textChangeEvents(contentEdit).map(new Function<TextViewTextChangeEvent, Integer>() {
            @Override
            public Integer apply(TextViewTextChangeEvent contentTextChange) throws Throwable {
                return contentTextChange.getText().toString().length();
            }
        });

        contentCounter = findViewById(R.id.feedback_control_text);

        imageCountSubject = BehaviorSubject.create();
        imageRecycler = findViewById(R.id.feedback_dragView);
        imageAdapter = new ImageAdapter<>(mPreAddedImages);
        // Seeds the subject with the starting image count, so subscribers that arrive later see
        // the real count instead of only the startWithItem(0) seed.
        imageCountSubject.onNext(imageAdapter.getCount());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        imageRecycler.setLayoutManager(layoutManager2);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.listener = new ImageAdapter.Listener() {
            @Override
            public void onAddClick() {
//              弹出选择图片来源
                if (imageSourceDialog == null) {
                    // The bottom sheet is built once on first use and reused. Its three buttons
                    // dismiss it before opening the album, opening the camera, or doing nothing.
                    imageSourceDialog = new BottomSheetDialog(FeedbackActivity.this);
                    imageSourceDialog.setCancelable(true);
                    View layout = getLayoutInflater().inflate(R.layout.dialog_select_image, null);
                    View album = layout.findViewById(R.id.album);
                    View camera = layout.findViewById(R.id.camera);
                    View cancel = layout.findViewById(R.id.cancel);
                    album.setOnClickListener(view -> onAlbumSelected(view));
                    camera.setOnClickListener(view -> onCameraSelected(view));
                    cancel.setOnClickListener(view -> onSourceCancelled(view));
                    imageSourceDialog.setContentView(layout);
                    View parent = imageSourceDialog.getWindow().findViewById(R.id.design_bottom_sheet);
                    // Makes the sheet's own container transparent so only the inflated layout's
                    // background shows.
                    parent.setBackgroundResource(android.R.color.transparent);
                }
                imageSourceDialog.show();
            }

            @Override
            public void onLoadImage(ImageView view, Object obj) {
                FeedbackSDK.getImageLoader().load(view, ((ImageItem) obj).uri, null, null, "center_crop");
            }

            @Override
            public void onItemRemoved(List list, int index) {
                // Publishes one less than the list size it receives. Then the same index is
                // dropped from selectedAlbumImages to keep it aligned with the adapter.
                imageCountSubject.onNext(list.size() - 1);
                selectedAlbumImages.remove(index);
            }
        };

        submitButton = findViewById(R.id.feedback_submit_button);

        phoneEdit = findViewById(R.id.feedback_personal_phone);

        phoneLengthObservable = RxTextView.textChangeEvents(phoneEdit).map(new Function<TextViewTextChangeEvent, Integer>() {
            @Override
            public Integer apply(TextViewTextChangeEvent phoneTextChange) throws Throwable {
                return phoneTextChange.getText().toString().length();
            }
        });

        // A saved phone, even an empty string, beats the SDK's stored number. The SDK number is
        // used only on a fresh start and only when non-empty.
        if (restored && savedPhone != null) {
            phoneEdit.setText(savedPhone);
        } else if (!TextUtils.isEmpty(FeedbackSDK.getUserPhoneNumber())) {
            phoneEdit.setText(FeedbackSDK.getUserPhoneNumber());
        }

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sanitizes in place. setText re-enters this watcher once, and on that pass
                // nothing changes, so it stops. A strip that would leave the field empty is not
                // applied, and the cursor moves to the end after a rewrite.
                try {
                    String oldValue = phoneEdit.getText().toString();
                    String newValue = stripXSS(oldValue);
                    if (!TextUtils.isEmpty(newValue) && !oldValue.equals(newValue)) {
                        phoneEdit.setText(newValue);
                        phoneEdit.setSelection(newValue.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restores the configured hint whenever the field becomes blank or whitespace
                // only.
                if (s.toString().trim().length() == 0) {
                    phoneEdit.setHint(FeedbackApi.getPhoneHint());
                }
            }
        });

        phoneLabel = findViewById(R.id.phoneTextleft);
        phoneArea = findViewById(R.id.phone_area);
        rootLayout = findViewById(R.id.feedback_root);

//如果出现提交失败
        failDialog = new Dialog(this, R.style.bgTransparent);
        // The fail dialog cannot be dismissed by tapping outside. The negative button only closes
        // it, while the positive button's clicks become retryClicks.
        failDialog.setContentView(R.layout.dialog_fail);
        failDialog.setCanceledOnTouchOutside(false);

        failDialog.findViewById(R.id.btn_negative ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failDialog.dismiss();
            }
        });

        View btnPositive = failDialog.findViewById(R.id.btn_positive);
        // Dismissal happens inside the stream, so it runs once per retry click as the upload
        // restarts.
        retryClicks = RxView.clicks(btnPositive).doOnNext(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                failDialog.dismiss();
            }
        });

        pullingDialog = new Dialog(this, R.style.bgTransparent);
        pullingDialog.setContentView(R.layout.dialog_pulling);
        pullingDialog.setCanceledOnTouchOutside(false);

        successDialog = new Dialog(this, R.style.bgTransparent);
        successDialog.setContentView(R.layout.dialog_success);

        uploadingDialog = new Dialog(this, R.style.bgTransparent);
        uploadingDialog.setContentView(R.layout.dialog_uploading);
        uploadingDialog.setCanceledOnTouchOutside(false);

        // Resizes the layout for the keyboard and keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Applies whatever config is already available so the screen is usable before the pull
        // finishes. The success callback calls it again with fresh values.
        refreshUi();

        pullingDialog.show();
        // Both outcomes dismiss the pulling dialog and refresh the red point. Only success re-runs
        // refreshUi, so on failure the first render stays.
        FeedbackSDK.api_pullconfig(this, new FeedbackSDK.PullConfigListener() {
            @Override
            public void onSuccess(String result) {
                if (pullingDialog != null) {
                    pullingDialog.dismiss();
                }
                refreshUi();
                refreshHistoryRedPoint();
            }

            @Override
            public void onFailure(Throwable t) {
                if (pullingDialog != null) {
                    pullingDialog.dismiss();
                }

                refreshHistoryRedPoint();
            }
        });

        // Applies the same sanitizing rule as the phone watcher to the content field after each
        // edit. Writing the cleaned text back triggers one more event, which finds nothing to
        // change.
        RxTextView.afterTextChangeEvents(contentEdit)
                .doOnNext(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent contentTextChangeEvent) throws Throwable {
                        try {
                            String oldValue = contentTextChangeEvent.getEditable().toString();
                            String newValue = stripXSS(oldValue);
                            if (!TextUtils.isEmpty(newValue) && !oldValue.equals(newValue)) {
                                contentEdit.setText(newValue);
                                contentEdit.setSelection(newValue.length());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe();

//        补充字数统计页面
        contentLengthObservable.doOnNext(new Consumer<Integer>() {
            // The counter is updated for every value, before the distinct and filter steps below
            // can drop any.
            @Override
            public void accept(Integer contentLength) throws Throwable {
                contentCounter.setText(contentLength + "/500");
            }
        })
                .distinctUntilChanged(new BiPredicate<Integer, Integer>() {
                    @Override
                    public boolean test(Integer contentLength, Integer contentLength2) throws Throwable {
                        // Two neighbours count as equal only when both are at or above 480. So
                        // only the first value to reach 480 gets through. For example, 479, 480,
                        // 481, 482 passes 480 once. Dropping to 470 and then typing to 485 passes
                        // 485 again.
                        return contentLength >= 480 && contentLength2 >= 480;
                    }
                })
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer contentLength) throws Throwable {
                        // Values under 480 still pass the distinct step and must be dropped here,
                        // so the warning toast appears only on entering the 480+ range.
                        return contentLength >= 480;
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer contentLength) {
                        Toast.makeText(FeedbackActivity.this, FeedbackActivity.this.getString(R.string.lib_setting_feedback_text_size_limitcontent), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Each source is seeded with 0 so combineLatest can emit before all three have produced a
        // value. The phone length is passed in, but the phone check reads the trimmed field text.
        Observable.combineLatest(imageCountSubject.startWithItem(0), contentLengthObservable.startWithItem(0), phoneLengthObservable.startWithItem(0), new Function3<Integer, Integer, Integer, Boolean>() {
            @Override
            public Boolean apply(Integer imageSize, Integer contentLength, Integer phoneLength) throws Throwable {
                Log.d("FeedbackActivity", "combine imageSize=" + imageSize + ", contentlength=" + contentLength + ", phoneLength=" + phoneLength);

                // Reply mode needs at least one image or one character. For example, 1 image and
                // empty text enables submit.
                if (isReply && (imageSize > 0 || contentLength > 0)) {
                    //回复界面 某一个不为0就可以
                    return true;
                } else if (!isReply && (imageSize > 0 || contentLength > 0)) {
                    // A whitespace-only phone counts as empty here. For example, content length 5
                    // with phone "  " and a required phone gives false.
                    if (FeedbackApi.isPhoneRequired() && phoneEdit.getText().toString().trim().length() <= 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean should) throws Throwable {
                        setSubmitEnabled(should);
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe();

        // Submit and retry clicks share one pipeline, so a retry re-runs the full upload with the
        // current images and text.
        Observable.merge(retryClicks, RxView.clicks(submitButton))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Throwable {
                        // The uploading dialog is shown per click. It is dismissed by the doOnEach
                        // further down on the next result or error.
                        uploadingDialog.show();
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Object unit) throws Throwable {
                        // Collects the content URIs in adapter order. The same adapter list is
                        // read again later to check the upload count.
                        List<Uri> urls = new ArrayList<>();
                        StringBuilder sb = new StringBuilder();
                        sb.append("image paths: ");
                        for (ImageItem item : imageAdapter.getItems()) {
                            urls.add(item.uri);

                            sb.append("\n");
                            sb.append(item.path);
                        }
                        Log.d("FeedbackActivity", sb.toString());

                        // The fields are read here, on the main thread, before the upload starts.
                        // The type needs a non-empty type list and selectedIndex inside it.
                        // Otherwise get throws and the submission fails.
                        final String submitType = isReply ? null : typeNames.get(typeAdapter.selectedIndex);
                        final String submitText = contentEdit.getText().toString();
                        final String submitPhone = phoneEdit.getText().toString();

                        // Reply images upload under the reply id, while plain feedback uses the
                        // general upload. Both emit one string per uploaded image, and the strings
                        // are collected into a list.
                        Observable<String> urlsO = (isReply ? FeedbackUploader.uploadReplyImages(urls, replyId) : FeedbackUploader.uploadImages(urls));
                        return (ObservableSource<Object>) urlsO.subscribeOn(Schedulers.io())
                                .toList()
                                .doOnSuccess(new Consumer() {
                                    @Override
                                    public void accept(Object strings) throws Exception {
                                        // Fails the whole submission unless every image produced a
                                        // URL. For example, 3 items and 2 URLs throws, which
                                        // reaches doOnError and shows the fail dialog.
                                        if (((List) strings).size() < imageAdapter.getItems().size()) {
                                            throw new Exception("部分图片上传失败");
                                        }
                                    }
                                })
                                .flatMapObservable(new Function() {
                                    // Runs only after all images uploaded. The collected URL list
                                    // goes into the reply or feedback request together with the
                                    // values captured on the main thread.
                                    @Override
                                    public Object apply(Object uploaded) throws Throwable {
                                        List urls = (List) uploaded;
                                        Log.i("FeedbackActivity", "-------------意见反馈开始");
                                        //开始意见反馈
                                        String type = null;
                                        if (!isReply) {
                                            // Read on the main thread before the upload.
                                            type = submitType;
                                        }
                                        String text = submitText;
                                        String phone = submitPhone;

                                        Log.d("FeedbackActivity", "\ntype: " + type + "\ntext: " + text + "\nphone: " + phone + "\nurls: " + urls);

                                        if (isReply) {
                                            return FeedbackRequestHelper.submitReply(text, urls, replyId);
                                        } else {
                                            return FeedbackRequestHelper.submitFeedback(type, text, phone, urls);
                                        }
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(new Consumer<Object>() {
                    // doOnEach fires for results and errors alike, so the uploading dialog is
                    // dismissed whether the submission worked or failed.
                    @Override
                    public void accept(Object result) throws Throwable {
                        Log.i("FeedbackActivity", "-------------意见反馈结束");
                        if (uploadingDialog != null) {
                            uploadingDialog.dismiss();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.w("FeedbackActivity", "反馈失败 ：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // After this error, the retry operator resubscribes the whole chain,
                        // including the click sources. The screen then waits for the next submit
                        // or retry click instead of ending the stream.
                        failDialog.show();
                    }
                })
                .retry()
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Throwable {
                        // The success dialog stays up for the 2-second delay that follows, and
                        // then the subscriber finishes the activity.
                        successDialog.show();
                    }
                })
                .delay(2L, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Throwable {
                        Log.d("FeedbackActivity", "after delay at : " + Thread.currentThread().getName());
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Throwable {
                        Log.d("FeedbackActivity", "after delay finish at : " + Thread.currentThread().getName());
                        finish();
                    }
                });

        // Hides the fields that reply mode never uses. refreshUi also keeps the phone area hidden
        // in reply mode.
        if (isReply) {
            questionText.setVisibility(View.GONE);
            typeRecycler.setVisibility(View.GONE);
            phoneLabel.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.GONE);
            phoneArea.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the phone text, a copy of the current adapter items and the selected type index. Each
     * is guarded in case the view or adapter was never created. onCreate reads them back through
     * the restored flag.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (phoneEdit != null) {
            outState.putString(phoneKey, phoneEdit.getText().toString());
        }
        if (imageAdapter != null) {
            outState.putParcelableArrayList(imagesKey, new ArrayList<>(imageAdapter.getItems()));
        }
        if (typeAdapter != null) {
            outState.putInt(typeIndexKey, typeAdapter.selectedIndex);
        }
    }

    /**
     * Resolves each URI to a file path and keeps only those that resolve. A null or empty input
     * gives an empty list.
     */
    private List<ImageItem> toImageItems(List<Uri> uris) {
        List<ImageItem> items = new ArrayList<>();
        if (uris != null && uris.size() > 0) {
            for (Uri uri : uris) {
                String path = ImageUtils.getPathFromUri(this, uri);
                if (path != null) {
                    items.add(new ImageItem(uri, path));
                }
            }
        }
        return items;
    }

    /**
     * Applies the current config to colours, texts, visibility and type list, then recomputes the
     * submit state. It must run after the views and adapters are bound in onCreate.
     * Color.parseColor throws on a colour string it cannot parse, so the config colours must be
     * valid.
     */
    final void refreshUi() {
//重置主题
        titleBar.setBackgroundColor(Color.parseColor(FeedbackApi.getTitleBarColor()));
        titleText.setTextColor(Color.parseColor(FeedbackApi.getTitleTextColor()));

//  如果是回复页面，用回复的名称
        if (isReply) {
            titleText.setText(getResources().getString(R.string.feedback_title_reply));
        } else {
            titleText.setText(FeedbackApi.getTitle());
        }

        // Reply mode or disabled history hides both the history button and its red point.
        // refreshHistoryRedPoint relies on this visibility to decide whether to query.
        if (isReply || !FeedbackApi.isHistoryEnabled()) {
            historyButton.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
        } else {
            historyButton.setVisibility(View.VISIBLE);
        }

        questionText.setText(FeedbackApi.getQuestion());

        // Refills the list shared with the type adapter. A restored selection index is reapplied
        // on every refresh, including the one after the config pull.
        typeNames.clear();
        typeNames.addAll(FeedbackApi.getTypes());
        typeAdapter.setData(typeNames);
        if (restored) {
            typeAdapter.setSelectedIndex(savedTypeIndex);
        }
        typeAdapter.notifyDataSetChanged();

        contentEdit.setHint(FeedbackApi.getContentHint());

        if (FeedbackApi.isPhoneEnabled() && !isReply) {
            phoneArea.setVisibility(View.VISIBLE);
            phoneLabel.setVisibility(View.VISIBLE);
            // A required phone gets a suffix appended to its label.
            phoneLabel.setText(FeedbackApi.getPhoneLabel() + (FeedbackApi.isPhoneRequired() ? "(必填)" : ""));
            phoneEdit.setVisibility(View.VISIBLE);
            phoneEdit.setHint(FeedbackApi.getPhoneHint());
        } else {
            phoneArea.setVisibility(View.GONE);
            phoneLabel.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.GONE);
        }

        submitButton.setText(FeedbackApi.getSubmitText());
        submitButton.setTextColor(Color.parseColor(FeedbackApi.getSubmitTextColor()));

        rootLayout.setBackgroundColor(Color.parseColor(FeedbackApi.getRootColor()));

        // Repeats the Rx enable rule against the current field values, so the button is correct
        // right after a config change without waiting for a new text event. For example, with 0
        // images and only spaces typed, submit stays off.
        if (isReply) {
            if (imageAdapter.getCount() <= 0 && contentEdit.getText().toString().trim().length() <= 0) {
                setSubmitEnabled(false);
            } else {
                setSubmitEnabled(true);
            }
        } else {
            if (imageAdapter.getCount() <= 0 && contentEdit.getText().toString().trim().length() <= 0) {
                setSubmitEnabled(false);
            } else {
                if (FeedbackApi.isPhoneRequired() && phoneEdit.getText().toString().trim().length() <= 0) {
                    setSubmitEnabled(false);
                } else {
                    setSubmitEnabled(true);
                }
            }
        }
    }

    /**
     * Updates the unread-reply badge. It needs refreshUi to have set the history button's
     * visibility first. Without a user id it returns at once and leaves the badge as it is.
     */
    final void refreshHistoryRedPoint() {
        if (TextUtils.isEmpty(FeedbackSDK.getUserId())) {
            return;
        }
        if (isReply || historyButton.getVisibility() != View.VISIBLE) {
            redPoint.setVisibility(View.GONE);
        } else {
            // Parses the statistics JSON with Gson. A positive unread count is shown as the badge
            // text, while zero or a request failure hides the badge.
            FeedbackSDK.api_getFeedbackStatistics(this, new FeedbackSDK.FeedbackRequestListener() {
                @Override
                public void onSuccess(String result) {
                    StatisticsRequestResult statisticsRequestResult = new Gson().fromJson(result, StatisticsRequestResult.class);
                    if (statisticsRequestResult.getData().getUnreadReplyCount() > 0) {
                        redPoint.setVisibility(View.VISIBLE);
                        redPoint.setText(String.valueOf(statisticsRequestResult.getData().getUnreadReplyCount()));
                    } else {
                        redPoint.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    redPoint.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-queries the badge whenever the screen becomes visible again, for example on returning
        // from the history screen.
        refreshHistoryRedPoint();
    }

    private void setSubmitEnabled(boolean enabled){
        // Sets both enabled and clickable. The enabled colour comes from config, and the disabled
        // colour is a fixed resource.
        submitButton.setEnabled(enabled);
        submitButton.setClickable(enabled);
        if(enabled){
            submitButton.setBackgroundColor(Color.parseColor(FeedbackApi.getSubmitEnabledColor()));
        }else{
            submitButton.setBackgroundColor(getResources().getColor(R.color.frame_gray));
        }
    }

    /**
     * Dismisses every dialog that may be showing, so none stays attached to the destroyed
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (successDialog != null) {
            successDialog.dismiss();
        }
        if (failDialog != null) {
            failDialog.dismiss();
        }
        if (pullingDialog != null) {
            pullingDialog.dismiss();
        }
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        if (imageSourceDialog != null) {
            imageSourceDialog.dismiss();
        }
    }

    private void onAlbumSelected(View view) {
        imageSourceDialog.dismiss();
        openAlbum();
    }

    private void onCameraSelected(View view) {
        imageSourceDialog.dismiss();
        openCamera();
    }

    private void onSourceCancelled(View view) {
        imageSourceDialog.dismiss();
    }

    /**
     * Request codes echoed back to onRequestPermissionsResult. Being constant, they also serve as
     * switch labels there.
     */
    private final int storagePermissionRequest = 101;
    private final int cameraPermissionRequest = 102;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case storagePermissionRequest:
                // Opens the album only when the single storage permission was granted. A denial
                // does nothing further.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
                break;

            case cameraPermissionRequest:
                // The camera request asks for camera then storage, so both result slots must be
                // granted before the camera opens.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;

            default:
                Log.w("FeedbackActivity", "should not be the case");
                break;
        }
    }

    private boolean getFeedbackFlag(String key) {
        // Reads a persisted yes/no flag that records whether a permission was requested before. A
        // missing key or a null preferences object reads as false.
        SharedPreferences sp = getSharedPreferences(FeedbackSDK.SP_NAME, MODE_PRIVATE);
        if (sp == null) {
            return false;
        }
        return sp.getBoolean(key, false);
    }

    private void setFeedbackFlag(String key) {
        SharedPreferences sp = getSharedPreferences(FeedbackSDK.SP_NAME, MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, true);
        // commit writes synchronously, so the flag is stored before the permission dialog appears.
        editor.commit();
    }

    /**
     * Checks the storage permission, then opens a multi-choice picker of up to three images with
     * the current selection pre-checked. On API 23 and above without permission, it shows a prompt
     * and returns without opening the picker.
     */
    private void openAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // On the first request, or when the system suggests showing a rationale, the user gets
            // an explanation and then the permission request. If they asked before and no
            // rationale is offered, the permission is treated as permanently denied, so the user
            // is sent to app settings instead.
            if (!getFeedbackFlag("has_requested_storage_permission") ||
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Dialog dialog = DialogUtils.createConfirmDialog(this, "为了保证您在反馈时能选择图片，请允许本应用使用存储权限，您可以在设置页面取消授权。",
                        view -> requestStoragePermission(view));
                dialog.show();
            } else {
                Dialog dialog = DialogUtils.createChoiceDialog(this, "您的存储权限为禁止状态，无法选择图片，请在设置-->权限管理中开启。",
                        view -> openStorageSettings(view), view -> dismissStorageDialog(view));
                dialog.show();
            }

            return;
        }

        // Camera tile off, four columns, and at most three picks. The checked list is the live
        // selectedAlbumImages, so existing images appear pre-selected.
        AlbumOptions options = AlbumFactory.album(this).multipleChoice();
        options.camera = false;
        options.columnCount = 4;
        options.limitCount = 3;
        options.checkedList = selectedAlbumImages;
        AlbumWidget.Builder widgetBuilder = AlbumWidget.newBuilder(this);
        widgetBuilder.title = "选择图片";
        options.widget = widgetBuilder.build();
        options.resultCallback = new AlbumCallback() {
            @Override
            public void onResult(Object imageObj) {
                // The picker result replaces the whole selection. Files that no longer exist get
                // no adapter item and no selection entry. Each URI is built from the media id.
                ArrayList<AlbumImage> images = (ArrayList<AlbumImage>) imageObj;
                // A fresh list replaces the field rather than clearing it, because the old list
                // was handed to the picker as its checked list.
                selectedAlbumImages = new ArrayList<>();

                List<ImageItem> items = new ArrayList<>();
                for (AlbumImage im : images) {
                    if (new File(im.path).exists()) {
                        selectedAlbumImages.add(im);
                        Uri uri = Uri.parse("content://media/external/images/media/" + im.id);
                        ImageItem item = new ImageItem(uri, im.path);
                        items.add(item);
                    }
                }
                //  替换掉
                imageAdapter.items.clear();
                // The adapter's items are cleared and refilled in place, then the new count goes
                // to the enable rule.
                imageAdapter.items.addAll(items);
                imageAdapter.notifyDataSetChanged();
                imageCountSubject.onNext(imageAdapter.getItems().size());
            }
        };
        options.start();
    }

    private void requestStoragePermission(View view) {
        // The flag is stored at request time, so the next denial without a rationale leads to the
        // settings branch.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequest);
        setFeedbackFlag("has_requested_storage_permission");
        ((Dialog) view.getTag()).dismiss();
    }

    /**
     * Closes the prompt read from the clicked view's tag, then opens this app's system details
     * page where permissions can be changed.
     */
    private void openStorageSettings(View view) {
        ((Dialog) view.getTag()).dismiss();

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private static void dismissStorageDialog(View view) {
        ((Dialog) view.getTag()).dismiss();
    }

    /**
     * Needs both camera and storage permissions on API 23 and above. The prompt logic works like
     * openAlbum's, but it checks both flags and both rationales. Once granted, it takes a photo
     * into a timestamped JPEG in the public DCIM folder.
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Any missing flag or any rationale leads to the explanation prompt. Only when both
            // permissions were asked before and neither offers a rationale does the user get the
            // settings prompt.
            if (!getFeedbackFlag("has_requested_storage_permission") || !getFeedbackFlag("has_requested_camera_permission") ||
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Dialog dialog = DialogUtils.createConfirmDialog(this, "为了保证您在反馈时能拍摄照片，请允许本应用使用相机与存储权限，您可以在设置页面取消授权。", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraPermissionRequest);

                        setFeedbackFlag("has_requested_camera_permission");
                        setFeedbackFlag("has_requested_storage_permission");
                        ((Dialog) v.getTag()).dismiss();
                    }
                });
                dialog.show();
            } else {
                Dialog dialog = DialogUtils.createChoiceDialog(this, "您的相机或存储权限为禁止状态，无法拍摄照片，请在设置-->权限管理中开启。",
                        view -> openCameraSettings(view), view -> dismissCameraDialog(view));
                dialog.show();
            }

            return;
        }

        // The file name follows yyyyMMdd_HHmmss plus .jpg, so two shots in the same second would
        // share a name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), format.format(new Date()) + ".jpg");

        Log.d("Feedback", "outFile: " + outFile.getAbsolutePath());

        CameraOptions options = AlbumFactory.camera(this).takePicture();
        options.filePath = outFile.getAbsolutePath();
        options.resultCallback = new AlbumCallback() {
            @Override
            public void onResult(Object path) {
                String s = (String) path;
                Log.d("FeedbackActivity", "camera result: " + s);

                new com.yanzhenjie.mediascanner.MediaScanner(FeedbackActivity.this).scan(s);

                // A capture that left no file gives a toast and no new item.
                if (!new File(s).exists()) {
                    Log.d("FeedbackActivity", "image not exist: " + s);
                    Toast.makeText(FeedbackActivity.this, "图片不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Resolves the saved file to a media record. A non-positive id means no usable
                // content URI can be built, so no item is added.
                new MediaScanTask(new ScanConfig(FeedbackActivity.this, null, null, null), new MediaScanTask.ResultListener() {
                    @Override
                    public void onScanned(AlbumImage result) {
                        if (result.id <= 0L) {
                            Log.d("FeedbackActivity", "cannot get uri from path: " + s);
                            Toast.makeText(FeedbackActivity.this, "无法创建图片", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Appends to both lists together to keep their indexes aligned, then
                        // pushes the new count to the enable rule.
                        selectedAlbumImages.add(result);
                        ImageItem item = new ImageItem(Uri.parse("content://media/external/images/media/" + result.id), s);
                        imageAdapter.items.add(item);
                        imageAdapter.notifyDataSetChanged();
                        imageCountSubject.onNext(imageAdapter.getItems().size());
                    }

                    @Override
                    public void onNothing() {
                    }
                }).execute(new String[]{s});
            }
        };
        options.start();
    }

    /**
     * Dismisses the prompt from its tag and opens the app details settings page, in the same way
     * as openStorageSettings.
     */
    private void openCameraSettings(View view) {
        ((Dialog) view.getTag()).dismiss();

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private static void dismissCameraDialog(View view) {
        ((Dialog) view.getTag()).dismiss();
    }

    // 去除输入中的脚本、事件属性等可注入内容
    static String stripXSS(String s) {
        // Null is returned unchanged. Each pattern is applied in turn to the previous result, and
        // the lazy (.*?) groups stop at the first closing match. For example,
        // "Hi<script>x</script>!" becomes "Hi!".
        if (s != null) {
            String s1 = s.replaceAll("", "");
            String s2 = Pattern.compile("<script>(.*?)</script>", Pattern.CASE_INSENSITIVE).matcher(s1).replaceAll("");
            // Removes single- and then double-quoted src assignments, allowing line breaks around
            // the equals sign.
            String s3 = Pattern.compile("src[\r\n]*=[\r\n]*\\'(.*?)\\'", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(s2).replaceAll("");
            String s4 = Pattern.compile("src[\r\n]*=[\r\n]*\\\"(.*?)\\\"", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(s3).replaceAll("");
            String s5 = Pattern.compile("</script>", Pattern.CASE_INSENSITIVE).matcher(s4).replaceAll("");
            String s6 = Pattern.compile("<script(.*?)>", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(s5).replaceAll("");
            // Removes an eval call up to its first closing parenthesis. For example, "eval(a)b"
            // becomes "b".
            String s7 = Pattern.compile("eval\\((.*?)\\)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(s6).replaceAll("");
            String s8 = Pattern.compile("e\u00adxpression\\((.*?)\\)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(s7).replaceAll("");
            // Removes the javascript: and vbscript: scheme prefixes in any letter case.
            String s9 = Pattern.compile("javascript:", Pattern.CASE_INSENSITIVE).matcher(s8).replaceAll("");
            String s10 = Pattern.compile("vbscript:", Pattern.CASE_INSENSITIVE).matcher(s9).replaceAll("");
            // Removes "onload" up to its first "=". For example, "a onload=b" becomes "a b".
            s = Pattern.compile("onload(.*?)=", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(s10).replaceAll("");
        }
        return s;
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.feedback_scrollview) {
                if (v.getId() != R.id.feedback_edit_content) {
                    hideKeyboard(v);
                }
            } else if (v.getId() == R.id.feedback_edit_content) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
            return false;
        }
    };
}
