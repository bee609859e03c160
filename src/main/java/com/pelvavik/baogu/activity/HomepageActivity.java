/*
 * Shows one player's profile page: a header filled from a player record, linked-company sections
 * with up to three logos each, and a paged list of that player's products. onCreate reads the
 * playerId extra, decides isSelf by comparing it with MyApplication.imageCacheName, and starts the
 * company-picture request and the first product page; onStart fetches the player record every time
 * the screen starts. Network replies reach messageHandler as Messages whose what code picks a
 * branch and whose obj carries JSON text; branches update playerInfo or nextIndex and then call
 * refreshProfile to redraw. Follow and chat clicks do nothing while playerInfo is still null.
 * Event bus subscriptions adjust comment and like counts in the loaded list.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.oss.OssUploader;
import app.core.module.presenter.CancelFollowCallback;
import app.core.module.presenter.CompanyPictureCallback;
import api.player.PlayerApi;
import api.player.PlayerProductApi;
import api.player.ShareApi;
import app.core.module.presenter.UpdateBackgroundCallback;
import app.share.ShareHelper;
import app.ui.listeners.HomepagePhotoPickListener;
import app.ui.listeners.ProductListTypeToken;
import app.ui.listeners.QqLoginHelper;
import app.common.ImageUtils;
import app.event.EventBusUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ProductWithLikeAnimateAdapter;
import com.pelvavik.baogu.component.ExaminingDialog;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.component.ShareActionBar;
import com.pelvavik.baogu.component.ShareDialog;
import com.pelvavik.baogu.entity.OpenShare;
import com.pelvavik.baogu.entity.PlayerInfo;
import com.pelvavik.baogu.entity.Product;
import com.pelvavik.baogu.entity.ProductLikeBean;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;
import com.pelvavik.baogu.respondBeans.OtherPersonInfor;
import com.pelvavik.baogu.utils.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import okhttp3.FormBody;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户个人主页，可以查看关注、粉丝和资产
 */
public class HomepageActivity extends QqLoginHelper implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public AppBarLayout appBarLayout;

    public ShareActionBar shareActionBar;

    public TextView nicknameText;  //用户昵称
    public TextView declarationText;   //用户签名
    public TextView followNumText;  //关注数量
    public TextView fansNumText;   //粉丝数
    public TextView assetsText;    //总资产

    public FrameLayout workCompanyLayout;
    public FrameLayout holdCompanyLayout;
    public FrameLayout followCompanyLayout;

    public TextView noCompanyText; //暂无关联企业文字
    public TextView workCompanyText;
    public TextView holdCompanyText;
    public TextView followCompanyText;

    public ImageView coverImage;   //顶部的封面图片
    public ImageView replaceCoverButton;  //更换封面的按钮，仅自己可见
    public TextView editInfoButton;    //编辑按钮

    public ImageView headImage;    //用户头像
    public ImageView sexIcon;      //用户性别

    public LinearLayout careerLayout;  //用户职业布局

    /**
     * Backing list handed to the adapter in onCreate; pages are appended to it through addData,
     * never replaced.
     */
    public List<Product> productList;
    public ProductWithLikeAnimateAdapter productAdapter;
    public RecyclerView productRecyclerView;

    /**
     * Set once in onCreate and never changed afterwards; it chooses between owner and visitor
     * texts, visible buttons and click targets.
     */
    public boolean isSelf;   //是否为当前用户

    /**
     * Taken from the launching intent's "playerId" extra; it is sent with every request made here
     * and forwarded to every screen opened from this page.
     */
    public String playerId; //要查看用户的id
    public PlayerApi followPresenter;
    public PlayerProductApi productPresenter;
    public LoadingDialog loadingDialog;
    public SelectPictureDialog selectPictureDialog;
    /**
     * Server-side path of the picked cover, with the local cache prefix removed; it is sent as the
     * new background and copied into playerInfo only after the review countdown ends.
     */
    public String uploadedBackground;
    /**
     * Null until the first 2004 reply. Each such reply replaces it entirely, while follow results
     * and the cover countdown change single fields in place.
     */
    public PlayerInfo playerInfo;
    /**
     * Paging cursor for product requests: 0 asks for the first page, each 1001 reply stores the
     * server's next value, and -1 means no more pages.
     */
    public int nextIndex = 0;
    public ShareApi companyPicturePresenter;

    /**
     * 处理后台传来的消息
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The what code selects the reply type: 2001 to 2004 cover follow, background and
            // profile results, 1001 a product page, 3331 linked company data. Other codes fall
            // through to default, and true is returned in every case so the message counts as
            // handled.
            switch (msg.what) {
                case 2001://关注玩家成功
                    playerInfo.setIsFollow(1);
                    refreshProfile();
                    break;
                case 2002://取消关注玩家成功
                    playerInfo.setIsFollow(0);
                    refreshProfile();
                    break;
                case 1001://获取用户发布商品成功
                    // The empty view is attached on the first page reply rather than in onCreate,
                    // so the placeholder can only appear after a load has answered.
                    if (productAdapter.getEmptyLayout() == null) {  //添加空布局
                        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false);
                        productAdapter.setEmptyView(emptyView);
                    }
                    String data = (String) msg.obj;
                    try {
                        JSONObject verifyJson = new JSONObject(data);
                        // Responses with a code other than 200 are ignored without any feedback.
                        // Malformed JSON marks the load as failed.
                        if (verifyJson.getInt("code") == 200) {
                            String dataStr = verifyJson.getString("data");
                            // ProductListTypeToken gives Gson the generic list type, so the JSON
                            // array becomes typed Product items instead of untyped maps.
                            List<Product> itemList = new Gson().fromJson(dataStr,
                                    new ProductListTypeToken(HomepageActivity.this).getType());
                            // addData appends, so every page extends the list; there is no
                            // clearing step, which means repeated replies accumulate.
                            productAdapter.addData(itemList);
                            // Example: a reply carrying nextIndex 20 makes the next onLoadMore
                            // request start at 20; a reply carrying -1 ends paging.
                            nextIndex = verifyJson.getInt("nextIndex");
                            if (nextIndex == -1) {
                                // loadMoreEnd stops further onLoadMore calls and shows the end
                                // state, while loadMoreComplete re-arms the module for the next
                                // scroll to the bottom.
                                productAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                productAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        productAdapter.getLoadMoreModule().loadMoreFail();
                    }
                    break;


                case 2003: //背景修改成功
                    // Dismissed before parsing, so the upload dialog closes for every reply,
                    // including ones with a non-200 code or malformed JSON.
                    loadingDialog.dismiss();
                    data = (String) msg.obj;
                    JSONObject backgroundJson;
                    try {
                        backgroundJson = new JSONObject(data);
                        if (backgroundJson.getInt("code") == 200) {
                            ExaminingDialog examiningDialog = new ExaminingDialog(HomepageActivity.this);
                            // On code 200 the new cover is not drawn at once; only when the
                            // ExaminingDialog countdown times out is uploadedBackground written
                            // into playerInfo and the page redrawn.
                            examiningDialog.startCountdown(new ExaminingDialog.TimeoutListener() {
                                @Override
                                public void timeout() {
                                    Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                                    playerInfo.setBackground(uploadedBackground);
                                    refreshProfile();
                                }
                            });
                            examiningDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2004://获取玩家信息成功
                    // String.valueOf instead of a cast turns a null obj into the text "null",
                    // which the JSONObject constructor rejects with a JSONException that the catch
                    // below handles.
                    String playerData = String.valueOf(msg.obj);
                    JSONObject playerJson;
                    try {
                        playerJson = new JSONObject(playerData);
                        if (playerJson.getInt("code") == 200) {
                            String playerStr = playerJson.getString("playerInfo");
                            // The whole record is replaced, so any local follow change is
                            // overwritten by the server's values.
                            playerInfo = new Gson().fromJson(playerStr, PlayerInfo.class);
                            refreshProfile();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 3331://获取关联公司的股票代码成功
                    String stockCodeJsonStr = (String) msg.obj;
                    JSONObject codeJson;
                    try {
                        codeJson = new JSONObject(stockCodeJsonStr);
                        if (codeJson.getInt("code") == 200) {
                            // These are full counts; the matching data arrays supply the logo
                            // URLs, of which showCompanyLogos reads at most three.
                            int number1 = codeJson.getInt("number1");       //缔结契约的谷票数量
                            int number2 = codeJson.getInt("number2");       //持谷的谷票数量
                            int number3 = codeJson.getInt("number3");       //关注的谷票数量

                            // Only the all-zero case shows the placeholder; otherwise each section
                            // with a positive count is shown on its own, independent of the other
                            // two.
                            if (number1 == 0 && number2 == 0 && number3 == 0) {
                                //如果所有股票数据都为0则显示“暂无关联企业”
                                noCompanyText.setVisibility(View.VISIBLE);
                            } else {
                                if (number1 > 0) {
                                    //有缔结契约的谷票，显示“缔结契约の谷票”
                                    workCompanyLayout.setVisibility(View.VISIBLE);
                                    JSONArray data1Json = new JSONArray(codeJson.getString("data1"));
                                    // Logos are added into the row inside the section, while the
                                    // text label beside it reports how many are not shown.
                                    showCompanyLogos(number1, data1Json, findViewById(R.id.ll_work_company));

                                    if (isSelf) {
                                        //如果缔结契约的谷票数量超过3个，则显示超过3个的数量
                                        if (number1 > 3) {
                                            // Example: number1 = 5 shows three logos and the label
                                            // ends in "+2只"; number1 = 3 shows three logos and the
                                            // plain label with no suffix.
                                            workCompanyText.setText("缔结契约の谷票+" + (number1 - 3) + "只");
                                        } else {
                                            workCompanyText.setText("缔结契约の谷票");
                                        }

                                    } else {
                                        //如果缔结契约的谷票数量超过3个，则显示超过3个的数量
                                        if (number1 > 3) {
                                            // The visitor variant uses the same counting rule and
                                            // only prefixes the label with "TA".
                                            workCompanyText.setText("TA缔结契约の谷票+" + (number1 - 3) + "只");
                                        } else {
                                            workCompanyText.setText("TA缔结契约の谷票");
                                        }

                                    }

                                }

                                // Same pattern as the first section, reading data2 and filling the
                                // hold-company row.
                                if (number2 > 0) {
                                    //持股公司布局
                                    holdCompanyLayout.setVisibility(View.VISIBLE);
                                    JSONArray data2Json = new JSONArray(codeJson.getString("data2"));
                                    showCompanyLogos(number2, data2Json, findViewById(R.id.ll_hold_company));

                                    if (isSelf) {
                                        //如果持股数据的股票数量超过3个，则显示超过3个的数量
                                        if (number2 > 3) {
                                            holdCompanyText.setText("持谷の谷票+" + (number2 - 3) + "只");
                                        } else {
                                            holdCompanyText.setText("持谷の谷票");
                                        }

                                    } else {
                                        //如果持股数据的股票数量超过3个，则显示超过3个的数量
                                        if (number2 > 3) {
                                            holdCompanyText.setText("TA持谷の谷票+" + (number2 - 3) + "只");
                                        } else {
                                            holdCompanyText.setText("TA持谷の谷票");
                                        }

                                    }

                                }

                                // Same pattern again with data3 and the follow-company row.
                                if (number3 > 0) {//跟投公司布局
                                    followCompanyLayout.setVisibility(View.VISIBLE);
                                    JSONArray data3Json = new JSONArray(codeJson.getString("data3"));
                                    showCompanyLogos(number3, data3Json, findViewById(R.id.ll_follow_company));

                                    if (isSelf) {
                                        //如果关注数据的股票数量超过3个，则显示超过3个的数量
                                        if (number3 > 3) {
                                            followCompanyText.setText("关注の谷票+" + (number3 - 3) + "只");
                                        } else {
                                            followCompanyText.setText("关注の谷票");
                                        }
                                    } else {
                                        //如果关注数据的股票数量超过3个，则显示超过3个的数量
                                        if (number3 > 3) {
                                            followCompanyText.setText("TA关注の谷票+" + (number3 - 3) + "只");
                                        } else {
                                            followCompanyText.setText("TA关注の谷票");
                                        }
                                    }

                                }
                            }
                        }

                    } catch (JSONException e) {
                        // A JSONException, for example a missing data array, stops this branch, so
                        // any later sections are neither shown nor filled.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

            return true;
        }
    });

    /**
     * Asks for the next 20 products starting at nextIndex; the reply arrives in messageHandler as
     * a 1001 message.
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            productPresenter.loadPlayerProducts(playerId, 20, nextIndex, messageHandler);
        }
    };

    /**
     * AppBarLayout reports 0 when fully expanded and increasingly negative offsets as it
     * collapses; ShareActionBar styles itself from that value.
     */
    public AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            shareActionBar.setActionbarStyle(verticalOffset);
        }
    };

    /**
     * Every callback shares this homepage: onShareWx with scene 0, onShareQq through QQ, and
     * onShareFriends with scene 1.
     */
    public ShareDialog.ShareActionListener shareListener = new ShareDialog.ShareActionListener() {
        @Override
        public void onShareWx() {
            OpenShare openShare = createShareContent();
            openShare.setScene(0);
            new ShareHelper(HomepageActivity.this).shareWebPage(openShare);

        }

        @Override
        public void onShareQq() {
            // shareToQq comes from the QqLoginHelper base class and receives the same content the
            // other two callbacks build.
            shareToQq(createShareContent());
        }

        @Override
        public void onShareFriends() {
            OpenShare openShare = createShareContent();
            openShare.setScene(1);
            new ShareHelper(HomepageActivity.this).shareWebPage(openShare);
        }
    };

    /**
     * 刷新主页数据（标签为界面展示）
     */
    public final void refreshProfile() {
        // Official accounts first swap the sex icon and assets row for the PE pool display; the
        // common fields below are still filled afterwards.
        if (playerInfo.getIsOfficialAccount() == 1) {
            iconOfOfficialAccount();
        }

        shareActionBar.setTitleText(playerInfo.getNickName());
        nicknameText.setText(playerInfo.getNickName());
        // TextUtils.isEmpty covers both null and "", so either one shows the placeholder sentence.
        declarationText.setText(TextUtils.isEmpty(playerInfo.getDeclaration())
                ? "这个人很懒，什么也没留下~" : playerInfo.getDeclaration());
        followNumText.setText(String.valueOf(playerInfo.getFollowNum()));
        fansNumText.setText(String.valueOf(playerInfo.getFansNum()));
        assetsText.setText(CommonUtils.formatMoney(playerInfo.getAssets()));

        // For visitors the edit button becomes a follow toggle whose text and style follow
        // isFollow: 0 means not followed, any other value means followed.
        if (!isSelf) {
            //如果为他人，隐藏相关按钮
            replaceCoverButton.setVisibility(View.GONE);
            if (playerInfo.getIsFollow() == 0) {
                //未关注
                editInfoButton.setText("+关注");
                editInfoButton.setTextColor(Color.parseColor("#ff6c5927"));
                editInfoButton.setBackgroundResource(R.drawable.button_stroke2_available);
            } else {
                //已关注
                editInfoButton.setText("已关注");
                editInfoButton.setBackgroundResource(R.drawable.button_stroke0_unavailable);
                editInfoButton.setTextColor(Color.parseColor("#FF999999"));

            }
            // The visitor's follow state is posted as an OtherPersonInfor event on every redraw,
            // so subscribers receive the current value after each follow or unfollow reply.
            OtherPersonInfor userStatus = new OtherPersonInfor(playerId, playerInfo.getIsFollow());
            EventBusUtils.post(userStatus);
        } else {
            //如果为自己，显示编辑资料
            editInfoButton.setText("编辑资料");
        }


        //显示背景图片
        Glide.with(this).load(ImageUtils.toCdnUrl(playerInfo.getBackground())).into(coverImage);
        //显示用户头像
        Glide.with(this).load(ImageUtils.toCdnUrl(playerInfo.getHead())).into(headImage);
        // Sex 1 and 2 pick specific icons; any other value, including 0, gets the generic icon.
        if (playerInfo.getSex() == 1) {
            sexIcon.setImageResource(R.mipmap.sex_male);
        } else if (playerInfo.getSex() == 2) {
            sexIcon.setImageResource(R.mipmap.sex_female);
        } else {
            sexIcon.setImageResource(R.mipmap.sex_other);
        }

        //创建职业标签
        String sentence = playerInfo.getCareer();
        // An empty career skips the rebuild entirely; a non-empty one clears careerLayout, so for
        // official accounts the "官方账号" text added just before is replaced by career images.
        if (!sentence.equals("")) {
            // Example: "1#4" splits into "1" and "4", giving chairman and shareholder labels. An
            // unknown code, or the empty item produced by a leading '#', still adds an ImageView
            // without an image.
            String[] label = sentence.split("#"); //获取“＃”之间的数字，可作为标签
            int space = getResources().getDimensionPixelSize(R.dimen.dp_8);
            // One LayoutParams instance is shared by every label view, giving them the same wrap
            // size and the same end margin of dp_8.
            LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParam.setMarginEnd(space);
            // Cleared first because refreshProfile runs on every start and after every follow
            // reply; without this step the labels would pile up.
            careerLayout.removeAllViews();
            for (String num : label) {
                //遍历标签数字
                ImageView iv = new ImageView(this);
                switch (num) {
                    case "1":
                        iv.setImageResource(R.mipmap.label_chairman);
                        break;
                    case "2":
                        iv.setImageResource(R.mipmap.label_board_member);
                        break;
                    case "3":
                        iv.setImageResource(R.mipmap.label_staff);
                        break;
                    case "4":
                        iv.setImageResource(R.mipmap.label_shareholder);
                        break;
                    default:
                        break;
                }

                iv.setLayoutParams(labelParam);
                careerLayout.addView(iv);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        EventBusUtils.register(this);
        context = this;
        playerId = getIntent().getStringExtra("playerId");
        // The viewer is treated as the page owner when the extra equals
        // MyApplication.imageCacheName. A missing extra leaves playerId null, and equals then
        // fails.
        isSelf = playerId.equals(MyApplication.imageCacheName);
        initViews();
        // addListeners must follow initViews because it registers on views that initViews looked
        // up; it also looks up the company label texts that messageHandler later writes.
        addListeners();

        //要显示的数据
        productList = new ArrayList<>();
        productAdapter = new ProductWithLikeAnimateAdapter(R.layout.item_with_like_animate_product,productList, 1) ;
        // The load-more listener is attached before the adapter is set on the RecyclerView, so
        // scrolling to the end can request further pages from the start.
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        productAdapter.setOwnItemChildClickListener(null);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productRecyclerView.setAdapter(productAdapter);

        // Hides or shows the chat entry depending on whether the page belongs to the viewer;
        // addListeners also makes the chat button visible for visitors.
        if (isSelf) {
            //如果为当前用户，隐藏聊天按钮
            shareActionBar.findViewById(R.id.fl_chat).setVisibility(View.GONE);
        } else {
            shareActionBar.findViewById(R.id.fl_chat).setVisibility(View.VISIBLE);
        }

        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener); //监听滑动状态，隐藏和显示自定义toolbar

        // The presenters are created before the first requests below and before onStart, which
        // uses followPresenter.
        followPresenter = new PlayerApi();//关注presenter
        productPresenter = new PlayerProductApi();
        companyPicturePresenter = new ShareApi();
        //获取关联企业数据presenter

        FormBody.Builder formBuilder = new FormBody.Builder();
        // The request carries the viewed player's id and the value "3"; its reply is passed
        // through CompanyPictureCallback to messageHandler.
        formBuilder.add("playerId", String.valueOf(playerId));
        formBuilder.add("number", "3");
        CommonUtils.postForm("http://rest.example/service/player/getCompanyPicture", formBuilder.build(),
                new CompanyPictureCallback(companyPicturePresenter, messageHandler));
        // First product page, with nextIndex still at 0; later pages come from loadMoreListener.
        productPresenter.loadPlayerProducts(playerId, 20, nextIndex, messageHandler);
    }

    /**
     * 官方账号：显示PE池并以“官方账号”代替职业标签
     */
    private void iconOfOfficialAccount() {
        // Runs on every refresh of an official account. No code path here shows the sex icon or
        // assets row again once they are hidden.
        sexIcon.setVisibility(View.GONE);
        findViewById(R.id.ll_assets).setVisibility(View.GONE);
        findViewById(R.id.fl_pe_pool).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_pe_pool_tip).setVisibility(View.VISIBLE);
        TextView peText = findViewById(R.id.tv_pe_pool);
        peText.setText(CommonUtils.formatMoney(playerInfo.getPEpool()));

        // A plain text label is placed in careerLayout in place of career images, after clearing
        // whatever labels were there before.
        TextView tv=new TextView(this);
        tv.setText("官方账号");
        tv.setTextColor(getResources().getColor(R.color.color828C95));
        tv.setTextSize(11);
        careerLayout.removeAllViews();
        careerLayout.addView(tv);
    }

    /**
     * Only looks up the main views. The company label texts and noCompanyText are looked up in
     * addListeners, so both methods have to run before any handler message arrives.
     */
    private void initViews() {
        nicknameText = findViewById(R.id.tv_nickname);
        declarationText = findViewById(R.id.tv_declaration);
        followNumText = findViewById(R.id.tv_follow_num);
        fansNumText = findViewById(R.id.tv_fans_num);
        assetsText = findViewById(R.id.tv_assets);
        coverImage = findViewById(R.id.iv_cover);
        careerLayout = findViewById(R.id.ll_career);
        replaceCoverButton = findViewById(R.id.iv_replace_cover);
        editInfoButton = findViewById(R.id.tv_edit_info);
        headImage = findViewById(R.id.iv_head_img);
        sexIcon = findViewById(R.id.iv_sex);
        productRecyclerView = findViewById(R.id.rv_product);

        appBarLayout = findViewById(R.id.app_bar);
        shareActionBar = findViewById(R.id.share_actionbar);

        workCompanyLayout = findViewById(R.id.fl_work_company);
        holdCompanyLayout = findViewById(R.id.fl_hold_company);
        followCompanyLayout = findViewById(R.id.fl_follow_company);

    }

    private void addListeners() {
        headImage.setOnClickListener(this);
        replaceCoverButton.setOnClickListener(this);
        editInfoButton.setOnClickListener(this);
        workCompanyLayout.setOnClickListener(this);
        holdCompanyLayout.setOnClickListener(this);
        followCompanyLayout.setOnClickListener(this);

        workCompanyText = findViewById(R.id.tv_work_company);
        holdCompanyText = findViewById(R.id.tv_hold_company);
        followCompanyText = findViewById(R.id.tv_follow_company);

        noCompanyText = findViewById(R.id.tv_has_not_company);
        findViewById(R.id.ll_follow).setOnClickListener(this);
        findViewById(R.id.ll_fans).setOnClickListener(this);
        findViewById(R.id.ll_assets).setOnClickListener(this);
        shareActionBar.setOnShareClickListener(shareListener);

        // Visitors get a visible chat button whose clicks come back to onClick as R.id.iv_chat.
        if (!isSelf) {
            shareActionBar.chatButton.setVisibility(View.VISIBLE);
            shareActionBar.setChatIconOnClickListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the edit or follower screens reloads the record
        // and redraws the page.
        followPresenter.getPlayerInfo(playerId, messageHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this activity lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied with the result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this activity stops receiving events once
        // it is destroyed.
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCommentNum(CommentReplyProductRespond commentReply) {
        // Every loaded product whose id matches gets one more comment; products not yet loaded are
        // unaffected, and the whole list is redrawn.
        for (Product product : productAdapter.getData()) {
            if (product.getProductId() == commentReply.getProductId()) {
                product.setCommentNum(product.getCommentNum() + 1);
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductLike(ProductLikeBean likeBean) {
        for (Product productDs : productAdapter.getData()) {
            if (productDs.getProductId() == likeBean.getProductId()) {
                // Marks the product as liked and adds one to its count; each event adds one again,
                // with no check of the previous like state.
                productDs.setProductLike(1);
                productDs.setGoodNum(productDs.getGoodNum() + 1);
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) { //点击事件监听
        Intent intent;
        // Dispatches on the clicked view's id; each branch either opens another screen with this
        // player's id or sends a request.
        switch (v.getId()) {
            case R.id.ll_follow: //关注
                intent = new Intent(HomepageActivity.this, FollowActivity.class);
                intent.putExtra("playerId", playerId);

                startActivity(intent);
                break;

            case R.id.ll_fans: //粉丝
                intent = new Intent(HomepageActivity.this, FansActivity.class);
                intent.putExtra("playerId", playerId);
                startActivity(intent);
                break;

            // The owner sees their own assets screen, while a visitor is sent to the ranking list
            // with the extra stockOrPlayer set to 1.
            case R.id.ll_assets: //若查看自己，为资产页面，否则为排行榜
                if (isSelf) {
                    intent = new Intent(HomepageActivity.this, AssetsActivity.class);
                } else {
                    intent = new Intent(HomepageActivity.this, RankingListActivity.class);
                    intent.putExtra("stockOrPlayer", 1);
                }

                startActivity(intent);
                break;

            case R.id.tv_edit_info: //编辑个人信息或关注
                //编辑的是自己的资料
                //关注用户或取消关注用户
                if (isSelf) {
                    intent = new Intent(HomepageActivity.this, EditUserInfoActivity.class);
                    startActivity(intent);
                } else {//关注人
                    // The current follow state lives in playerInfo, so before the first profile
                    // reply the click is ignored.
                    if (playerInfo == null) {
                        break;
                    }
                    if (playerInfo.getIsFollow() == 0) {
                        //未关注
                        followPresenter.followPlayer(playerId, messageHandler);
                    } else {
                        //已关注
                        FormBody.Builder formBuilder = new FormBody.Builder();
                        // The unfollow request sends the viewer as fansId, taken from
                        // followPresenter.currentPlayerId, and the page's player as followId.
                        formBuilder.add("fansId", String.valueOf(followPresenter.currentPlayerId));
                        formBuilder.add("followId", String.valueOf(playerId));
                        CommonUtils.postForm("http://rest.example/service/player/cancelFollow", formBuilder.build(),
                                new CancelFollowCallback(followPresenter, messageHandler));
                    }
                }

                break;

            case R.id.iv_head_img: //点击头像
                if (isSelf) {
                    //点击自己头像，若不是自己，则没有反映
                    intent = new Intent(HomepageActivity.this, EditUserInfoActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.iv_replace_cover: //更换主页封面
                selectPictureDialog = new SelectPictureDialog(HomepageActivity.this);
                // Crops to a fixed 15:8 aspect; the same options are built again in
                // onPermissionsGranted.
                CropOptions cropOptions = new CropOptions.Builder().setAspectX(15).setAspectY(8).setWithOwnCrop(false).create();
                // Each pick writes to a new jpg under the external cache. The parent folders are
                // created first so the picker has a place to write the file.
                File tempFile = new File(getExternalCacheDir(), "android/player-background/" + CommonUtils.generateJpgName());
                if (!tempFile.getParentFile().exists()) {
                    tempFile.getParentFile().mkdirs();
                }
                Uri propImgUri = Uri.fromFile(tempFile);
                // The listener receives the target Uri and crop options and handles the choice
                // made in the dialog.
                selectPictureDialog.listener = new HomepagePhotoPickListener(HomepageActivity.this, propImgUri, cropOptions);
                selectPictureDialog.show();
                break;

            case R.id.fl_work_company: //跳转到关联公司列表，缔结契约

                intent = new Intent(HomepageActivity.this, CompanyByWorkActivity.class);
                intent.putExtra("playerId", playerId);
                intent.putExtra("isMine", isSelf);
                startActivity(intent);
                break;
            case R.id.fl_hold_company: //持谷
                intent = new Intent(HomepageActivity.this, CompanyByShareholdingActivity.class);
                intent.putExtra("playerId", playerId);
                intent.putExtra("isMine", isSelf);
                startActivity(intent);
                break;
            case R.id.fl_follow_company: //关注
                intent = new Intent(HomepageActivity.this, CompanyByFollowActivity.class);
                intent.putExtra("playerId", playerId);
                intent.putExtra("isMine", isSelf);
                startActivity(intent);
                break;

            case R.id.iv_chat: //跳转到聊天与回复界面
                // The chat screen receives the player's name and head from playerInfo, so the
                // click is ignored until the profile has loaded.
                if (playerInfo == null) {
                    break;
                }
                intent = new Intent(HomepageActivity.this, ChatActivity.class);
                intent.putExtra("playerId", playerId);
                intent.putExtra("playerName", playerInfo.getNickName());
                intent.putExtra("playerHead", playerInfo.getHead());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        String path = result.getImage().getOriginalPath();

        // An image that fails the acceptance check is deleted and nothing is uploaded.
        if (!ImageUtils.isImageAcceptable(context, path)) {
            ImageUtils.deleteFile(path);
            return;
        }

        // Created once and reused for later uploads; the 2003 branch or a failed upload dismisses
        // it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(HomepageActivity.this);
            loadingDialog.messageText.setText("上传中...");
        }

        loadingDialog.show();

        // The server-side name is the local path with the cache prefix removed, and it is later
        // sent as the background value.
        uploadedBackground = CommonUtils.removeCachePathPrefix(HomepageActivity.this, path); //上传服务器的路径

        OssUploader ossUploadUtil = new OssUploader(HomepageActivity.this);
        ossUploadUtil.upload(uploadedBackground, path);
        ossUploadUtil.progressListener = new OssUploader.ProgressListener() {
            @Override
            public void onProgress(int percent) {
                // At 100 percent the local file is deleted and the new background is posted for
                // this viewer; a later reply to that request goes through UpdateBackgroundCallback
                // to messageHandler.
                if (percent == 100) {
                    ImageUtils.deleteFile(path);
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("playerId", String.valueOf(followPresenter.currentPlayerId));
                    formBuilder.add("background", uploadedBackground);
                    CommonUtils.postForm("http://rest.example/service/player/updateBackground", formBuilder.build(),
                            new UpdateBackgroundCallback(followPresenter, messageHandler));
                }

                // A progress value of -1 only closes the dialog; no background request is sent.
                if (percent == -1) {
                    loadingDialog.dismiss();
                }
            }
        };

    }

    @Override
    public void onPermissionsDenied(int code, List<String> msg) {

    }

    @Override
    public void onPermissionsGranted(int code, List<String> msg) {
        // Uses the same crop and temp-file setup as the cover button, but starts camera capture
        // with cropping directly instead of showing the picture dialog.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(15).setAspectY(8).setWithOwnCrop(false).create();
        File tempFile = new File(getExternalCacheDir(), "android/player-background/" + CommonUtils.generateJpgName());
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }
        Uri propImgUri = Uri.fromFile(tempFile);
        getTakePhoto().onPickFromCaptureWithCrop(propImgUri, cropOptions);
    }

    /**
     * 创建数据组装成、  OpenShare
     *
     * @return 待分享的数据
     */
    public final OpenShare createShareContent() {
        // Reads nickname, declaration and head from playerInfo, so it depends on a profile reply
        // having arrived before any share callback runs.
        OpenShare share = new OpenShare();
        // The shared link is the share host joined with this page's playerId; the title is the
        // nickname followed by "的主页".
        String url = "http://share.example/player/" + playerId;
        String title = playerInfo.getNickName() + "的主页";
        String description = playerInfo.getDeclaration();
        String imgUrl = playerInfo.getHead();
        share.setWebUrl(url);
        share.setTitle(title);
        share.setDescription(description);
        share.setImagePath(imgUrl);

        return share;
    }

    /**
     * 展示公司的logo并编辑排列
     *
     * @param number      公司logo数量
     * @param companyLogo 公司logo
     * @param layout      要排列的布局
     * @throws JSONException json异常
     */
    public final void showCompanyLogos(int number, JSONArray companyLogo, LinearLayout layout) throws JSONException {
        // Logos are drawn at 28dp squares, 12dp apart, with corners rounded by 4dp; one
        // LayoutParams instance serves every logo view.
        int companyWidth = getResources().getDimensionPixelSize(R.dimen.dp_28);
        int companyMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int round = getResources().getDimensionPixelSize(R.dimen.dp_4);

        LinearLayout.LayoutParams companyParam = new LinearLayout.LayoutParams(companyWidth, companyWidth);
        companyParam.setMarginEnd(companyMargin);

        // Example: number 5 adds logos from indexes 0 to 2, while number 2 adds only two. A
        // shorter array makes getString throw a JSONException, which reaches the caller's catch.
        for (int i = 0; i < Math.min(number, 3); i++) {
            ImageView iv = new ImageView(HomepageActivity.this);
            iv.setLayoutParams(companyParam);
            Glide.with(HomepageActivity.this).load(ImageUtils.toCdnUrl(companyLogo.getString(i)))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(round))).into(iv);
            layout.addView(iv);
        }

    }
}
