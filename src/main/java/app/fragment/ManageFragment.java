/*
 * Shows a task-management screen with two tabs: one has collapsible recruit and edit sections, the
 * other a release section, and badges reflect tasks whose status is 0. loadData runs only once the
 * view is built and the fragment is visible; it posts two form requests whose callbacks get the
 * handler. handleMessage parses the JSON replies, fills the three source lists and re-applies each
 * section's shown or hidden state. The show and hide methods copy a source list into the
 * adapter-bound list or clear it. updateBadges lazily creates and refreshes four badge views from
 * recruitCount and releaseCount.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.adapter.TaskAdapter;
import com.pelvavik.baogu.entity.Task;

import api.player.AppContextHolder;
import api.player.PlayerSignCallback;
import api.player.TaskListCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageFragment extends Fragment implements View.OnClickListener {
    private static final String ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

    public Activity activity;
    public View rootView;
    public TextView chairmanText, staffText, countdownText, emptyRecruitText, emptyEditText, emptyReleaseText;
    public FrameLayout recruitFooter, editFooter, releaseFooter;
    public LinearLayout recruitItem, editItem, releaseItem;
    /**
     * Each *List is the list its TaskAdapter was built on, so it holds only what is on screen.
     * Each *Source keeps every parsed task of its kind and survives a hide.
     */
    public List<Task> recruitList, editList, releaseList, recruitSource, editSource, releaseSource;
    public TaskAdapter recruitAdapter, editAdapter, releaseAdapter;
    /**
     * Recruit and edit are never shown at once, because showing one hides the other; loadData
     * restores these defaults. initialized and visibleToUser must both be true before loadData
     * sends requests.
     */
    public boolean recruitVisible = true, editVisible = false, releaseVisible = true, initialized = false, visibleToUser = false;
    public q.rorbin.badgeview.Badge chairmanBadge, staffBadge, recruitHeaderBadge, releaseHeaderBadge;
    /**
     * The counts hold the recruit and release tasks with status 0. selectedPosition indexes
     * recruitSource for the status change in the 6103 branch.
     */
    public int recruitCount = 0, releaseCount = 0, selectedPosition;
    public AppContextHolder playerData;
    /**
     * The handler is built without a Looper argument, so messages run on the looper of the thread
     * that created the fragment. Every branch reads msg.obj as a JSON string and acts only when
     * its code field is 200; a malformed reply is only logged.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 6101:
                    try {
                        JSONObject resp = new JSONObject((String) msg.obj);
                        if (resp.getInt("code") == 200) {
                            int diffDay = resp.getInt("diffDay");
                            countdownText.setText(String.valueOf(diffDay));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6102:
                    try {
                        JSONObject resp = new JSONObject((String) msg.obj);
                        if (resp.getInt("code") == 200) {
                            String data = resp.getString("data");
                            // Gson turns the data field into the full task list, which replaces
                            // everything. clearTasks empties the lists and counts before the
                            // split, so repeated replies don't accumulate.
                            List<Task> all = (List<Task>) new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<Task>>() {
                                    }.getType());
                            clearTasks();
                            // Type 2 goes to recruit, 1 to edit, and anything else to release.
                            // Example: types 2 (status 0), 2 (status 1), 1 and 3 (status 0) give
                            // two recruit, one edit and one release task, with recruitCount 1 and
                            // releaseCount 1.
                            for (Task task : all) {
                                if (task.getType() == 2) {
                                    recruitSource.add(task);
                                    if (task.getStatus() == 0) {
                                        recruitCount++;
                                    }
                                } else if (task.getType() == 1) {
                                    editSource.add(task);
                                } else {
                                    releaseSource.add(task);
                                    if (task.getStatus() == 0) {
                                        releaseCount++;
                                    }
                                }
                            }
                            // Re-applying each flag refills the displayed lists from the new
                            // sources, since clearTasks left them empty. The recruit and edit
                            // calls leave at most one of those two shown.
                            if (recruitVisible) {
                                showRecruitList();
                            } else {
                                hideRecruitList();
                            }
                            if (editVisible) {
                                showEditList();
                            } else {
                                hideEditList();
                            }
                            if (releaseVisible) {
                                showReleaseList();
                            } else {
                                hideReleaseList();
                            }
                            updateBadges(ManageFragment.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6103:
                    try {
                        JSONObject resp = new JSONObject((String) msg.obj);
                        if (resp.getInt("code") == 200) {
                            // The bounds check is needed because recruitList is empty while the
                            // recruit section is hidden, whereas recruitSource always holds the
                            // parsed tasks.
                            recruitSource.get(selectedPosition).setStatus(1);
                            if (selectedPosition < recruitList.size()) {
                                recruitList.get(selectedPosition).setStatus(1);
                            }
                            recruitAdapter.notifyDataSetChanged();
                            // There is one fewer recruit task with status 0, so the badges are
                            // recomputed.
                            recruitCount--;
                            updateBadges(ManageFragment.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // Returning true marks every message as handled, including unknown ones.
            return true;
        }
    });

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            // The chairman tab shows the recruit and edit sections. The staff branch below is its
            // inverse: it enlarges and bolds the staff label and shows only the release section.
            case R.id.tv_chairman:
                showChairmanTab();
                break;
            case R.id.tv_staff:
                chairmanText.setTextSize(17);
                chairmanText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                staffText.setTextSize(24);
                staffText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                recruitItem.setVisibility(View.GONE);
                editItem.setVisibility(View.GONE);
                releaseItem.setVisibility(View.VISIBLE);
                break;
            case R.id.item_recruit:
                // Each section header toggles its own section; opening recruit or edit closes the
                // other through the show methods.
                if (recruitVisible) {
                    hideRecruitList();
                } else {
                    showRecruitList();
                }
                break;
            case R.id.item_edit:
                if (editVisible) {
                    hideEditList();
                } else {
                    showEditList();
                }
                break;
            case R.id.item_release:
                if (releaseVisible) {
                    hideReleaseList();
                } else {
                    showReleaseList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated, and onDestroyView
        // detaches it so it can be returned again. Lists, adapters and listeners are still rebuilt
        // on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_manage, container, false);
        }
        chairmanText = rootView.findViewById(R.id.tv_chairman);
        staffText = rootView.findViewById(R.id.tv_staff);
        countdownText = rootView.findViewById(R.id.tv_countdown);
        recruitFooter = rootView.findViewById(R.id.footer_recruit);
        editFooter = rootView.findViewById(R.id.footer_edit);
        releaseFooter = rootView.findViewById(R.id.footer_release);
        recruitItem = rootView.findViewById(R.id.item_recruit);
        editItem = rootView.findViewById(R.id.item_edit);
        releaseItem = rootView.findViewById(R.id.item_release);
        emptyRecruitText = rootView.findViewById(R.id.empty_recruit);
        emptyEditText = rootView.findViewById(R.id.empty_edit);
        emptyReleaseText = rootView.findViewById(R.id.empty_release);
        chairmanText.setOnClickListener(this);
        staffText.setOnClickListener(this);
        recruitItem.setOnClickListener(this);
        editItem.setOnClickListener(this);
        releaseItem.setOnClickListener(this);
        recruitList = new ArrayList<>();
        recruitSource = new ArrayList<>();
        recruitAdapter = new TaskAdapter(R.layout.item_task, recruitList);
        recruitAdapter.setOnItemChildClickListener(new RecruitTaskChildClickListener(this));
        RecyclerView recruitView = (RecyclerView) rootView.findViewById(R.id.rv_recruit);
        recruitView.setLayoutManager(new LinearLayoutManager(activity));
        recruitView.setAdapter(recruitAdapter);
        editList = new ArrayList<>();
        editSource = new ArrayList<>();
        editAdapter = new TaskAdapter(R.layout.item_task, editList);
        editAdapter.setOnItemChildClickListener(new EditTaskChildClickListener(this));
        RecyclerView editView = (RecyclerView) rootView.findViewById(R.id.rv_edit);
        editView.setLayoutManager(new LinearLayoutManager(activity));
        editView.setAdapter(editAdapter);
        releaseList = new ArrayList<>();
        releaseSource = new ArrayList<>();
        releaseAdapter = new TaskAdapter(R.layout.item_task, releaseList);
        releaseAdapter.setOnItemChildClickListener(new ReleaseTaskChildClickListener(this));
        RecyclerView releaseView = (RecyclerView) rootView.findViewById(R.id.rv_release);
        releaseView.setLayoutManager(new LinearLayoutManager(activity));
        releaseView.setAdapter(releaseAdapter);
        playerData = new AppContextHolder();
        // initialized is set only after every view and adapter exists. A loadData from
        // setUserVisibleHint before this point does nothing, and the call here covers that case.
        initialized = true;
        loadData();
        return rootView;
    }

    public final void loadData() {
        // loadData runs from onCreateView, onStart and setUserVisibleHint(true), so one screen
        // visit can send the pair of requests more than once.
        if (initialized && visibleToUser) {
            // sign info request, form field "playerId"
            String signPlayerId = String.valueOf(playerData.appToken);
            CommonUtils.post("https://rest.service.example/service/player/sign",
                    new okhttp3.FormBody.Builder().add("playerId", signPlayerId).build(),
                    new PlayerSignCallback(playerData, handler));
            // task list request, form field "playerId"
            String taskPlayerId = String.valueOf(playerData.appToken);
            CommonUtils.post("https://rest.service.example/service/job/get-task-list",
                    new okhttp3.FormBody.Builder().add("playerId", taskPlayerId).build(),
                    new TaskListCallback(playerData, handler));
            // Right after posting, the lists are cleared and the default layout is restored:
            // recruit and release open, edit closed, and the chairman tab selected.
            clearTasks();
            recruitVisible = true;
            editVisible = false;
            releaseVisible = true;
            showChairmanTab();
        }
    }

    public final void showEditList() {
        // Only one of edit and recruit is open at a time, so recruit is closed first.
        if (recruitVisible) {
            hideRecruitList();
        }
        if (editSource.size() == 0) {
            emptyEditText.setVisibility(View.VISIBLE);
        } else {
            // addData appends to editList, which is empty after hideEditList or clearTasks. An
            // empty source shows the empty-state text instead.
            editAdapter.addData(editSource);
        }
        editFooter.setVisibility(View.VISIBLE);
        editVisible = true;
    }

    public final void showRecruitList() {
        // This follows the same pattern as showEditList, except that edit is closed first.
        if (editVisible) {
            hideEditList();
        }
        if (recruitSource.size() == 0) {
            emptyRecruitText.setVisibility(View.VISIBLE);
        } else {
            recruitAdapter.addData(recruitSource);
        }
        recruitFooter.setVisibility(View.VISIBLE);
        recruitVisible = true;
    }

    public final void showReleaseList() {
        // Release has no partner section, so nothing else is closed.
        if (releaseSource.size() == 0) {
            emptyReleaseText.setVisibility(View.VISIBLE);
        } else {
            releaseAdapter.addData(releaseSource);
        }
        releaseFooter.setVisibility(View.VISIBLE);
        releaseVisible = true;
    }

    public final void hideRecruitList() {
        // Clearing the adapter-bound list empties the section, while the source keeps its tasks
        // for the next show.
        recruitList.clear();
        recruitAdapter.notifyDataSetChanged();
        emptyRecruitText.setVisibility(View.GONE);
        recruitFooter.setVisibility(View.GONE);
        recruitVisible = false;
    }

    public final void hideReleaseList() {
        releaseList.clear();
        releaseAdapter.notifyDataSetChanged();
        emptyReleaseText.setVisibility(View.GONE);
        releaseFooter.setVisibility(View.GONE);
        releaseVisible = false;
    }

    public final void hideEditList() {
        editList.clear();
        editAdapter.notifyDataSetChanged();
        emptyEditText.setVisibility(View.GONE);
        editFooter.setVisibility(View.GONE);
        editVisible = false;
    }

    public final void showChairmanTab() {
        // The selected tab label is 24 and bold; the other is 17 and normal.
        chairmanText.setTextSize(24);
        chairmanText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        staffText.setTextSize(17);
        staffText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        recruitItem.setVisibility(View.VISIBLE);
        editItem.setVisibility(View.VISIBLE);
        releaseItem.setVisibility(View.GONE);
    }

    /** Empties the three task lists and their sources, tells their adapters, and zeroes the counts. */
    public final void clearTasks() {
        // Visibility flags, empty-state texts and footers are left as they are; callers re-apply
        // them with the show and hide methods.
        recruitList.clear();
        editList.clear();
        releaseList.clear();
        recruitSource.clear();
        editSource.clear();
        releaseSource.clear();
        recruitAdapter.notifyDataSetChanged();
        editAdapter.notifyDataSetChanged();
        releaseAdapter.notifyDataSetChanged();
        recruitCount = 0;
        releaseCount = 0;
    }

    public static void updateBadges(ManageFragment fragment) {
        // getResources needs the fragment to be attached, so calls made while detached skip the
        // update.
        if (!fragment.isAdded()) {
            return;
        }
        int badgeColor = fragment.getResources().getColor(R.color.colorFF02B7ED);
        int borderColor = fragment.getResources().getColor(R.color.white);
        int borderWidth = fragment.getResources().getDimensionPixelSize(R.dimen.dp_1);
        int headerBorderWidth = fragment.getResources().getDimensionPixelSize(R.dimen.dp_3);
        int badgeMargin = fragment.getResources().getDimensionPixelSize(R.dimen.dp_3);
        int headerMargin = fragment.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // Each badge is built once and kept in its field; later calls only change its number.
        if (fragment.chairmanBadge == null) {
            q.rorbin.badgeview.QBadgeView badge = new q.rorbin.badgeview.QBadgeView(fragment.activity);
            badge.bindTarget(fragment.chairmanText);
            badge.setBadgeGravity(8388661);
            badge.setShowShadow(false);
            badge.invalidate();
            badge.setBadgePadding(badgeMargin, false);
            badge.stroke(borderColor, borderWidth, false);
            badge.setBadgeBackgroundColor(badgeColor);
            fragment.chairmanBadge = badge;
        }
        ((q.rorbin.badgeview.QBadgeView) fragment.chairmanBadge).setBadgeNumber(fragment.recruitCount > 0 ? -1 : 0);
        if (fragment.staffBadge == null) {
            q.rorbin.badgeview.QBadgeView badge = new q.rorbin.badgeview.QBadgeView(fragment.activity);
            badge.bindTarget(fragment.staffText);
            badge.setBadgeGravity(8388661);
            badge.setShowShadow(false);
            badge.invalidate();
            badge.setBadgePadding(badgeMargin, false);
            badge.stroke(borderColor, borderWidth, false);
            badge.setBadgeBackgroundColor(badgeColor);
            fragment.staffBadge = badge;
        }
        ((q.rorbin.badgeview.QBadgeView) fragment.staffBadge).setBadgeNumber(fragment.releaseCount > 0 ? -1 : 0);
        if (fragment.recruitHeaderBadge == null) {
            q.rorbin.badgeview.QBadgeView badge = new q.rorbin.badgeview.QBadgeView(fragment.activity);
            // Header badges bind to header views looked up in rootView. They use a thicker stroke
            // and an inward offset, and have no padding set.
            badge.bindTarget(fragment.rootView.findViewById(R.id.header_recruit));
            badge.setBadgeGravity(8388661);
            badge.setGravityOffset(-headerMargin, -headerMargin, false);
            badge.setShowShadow(false);
            badge.invalidate();
            badge.stroke(borderColor, headerBorderWidth, false);
            badge.setBadgeBackgroundColor(badgeColor);
            fragment.recruitHeaderBadge = badge;
        }
        ((q.rorbin.badgeview.QBadgeView) fragment.recruitHeaderBadge).setBadgeNumber(fragment.recruitCount);
        if (fragment.releaseHeaderBadge == null) {
            q.rorbin.badgeview.QBadgeView badge = new q.rorbin.badgeview.QBadgeView(fragment.activity);
            badge.bindTarget(fragment.rootView.findViewById(R.id.header_release));
            badge.setBadgeGravity(8388661);
            badge.setGravityOffset(-headerMargin, -headerMargin, false);
            badge.setShowShadow(false);
            badge.invalidate();
            badge.stroke(borderColor, headerBorderWidth, false);
            badge.setBadgeBackgroundColor(badgeColor);
            fragment.releaseHeaderBadge = badge;
        }
        ((q.rorbin.badgeview.QBadgeView) fragment.releaseHeaderBadge).setBadgeNumber(fragment.releaseCount);
    }

    public static void openCompany(ManageFragment fragment, int companyId) {
        // This static helper opens CompanyActivity for a company id, starting it from the given
        // fragment.
        Intent intent = new Intent(fragment.activity, CompanyActivity.class);
        intent.putExtra("companyId", companyId);
        fragment.startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is the context for the layout managers and badges, and onAttach runs before
        // onCreateView, so it is set in time.
        activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached rootView is removed from its parent so the next onCreateView can return it,
        // since a view cannot be added to a second parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This goes through the initialized and visibleToUser gate, so nothing is sent until the
        // fragment has been marked visible.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible records the flag and tries loadData. Becoming hidden only clears the
        // flag and leaves the shown lists untouched.
        if (isVisibleToUser) {
            visibleToUser = true;
            loadData();
        } else {
            visibleToUser = false;
        }
    }
}
