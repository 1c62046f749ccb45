/*
 * Shows the comments of one Facebook feed item, passed in as the feed_id extra, and lets the user
 * post a new one. Comments load through an async Graph API GET on create and on each
 * pull-to-refresh, and each load replaces the adapter's list. To post, the button stores the text
 * and a completion callback in fields and calls performAction. With publish permission the POST
 * runs at once; otherwise permission is requested, and the session callback resumes the post
 * through pendingAction. Each Activity lifecycle call is forwarded to UiLifecycleHelper so the
 * Facebook session follows the activity.
 */
package com.rallario.launcher.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallario.launcher.R;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.widget.FacebookDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookCommentActivity extends Activity {
    private static final String PUBLISH_PERMISSION = "publish_stream";
    private static final String FEED_COMMENT_PATH = "%s/comments";

    private UiLifecycleHelper uiHelper;

    /**
     * Holds the action waiting on a publish permission grant. handlePendingAction resets it to
     * NONE before running it, so the action runs at most once per request.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    private Session.StatusCallback callback = new SessionStatusCallback(this);
    private FacebookDialog.Callback dialogCallback = new FacebookDialogCallback(this);

    String feedId;
    String name;
    String uid;
    Bitmap bitmap;
    /**
     * message and commentCallback are set by the post button before performAction. A deferred post
     * runs later from the session callback and reads them from these fields.
     */
    String message;
    Request.Callback commentCallback;

    ActivityViewHolder viewHolder;
    CommentAdapter mAdapter;

    /**
     * True only when there is an active session that has been granted publish_stream.
     */
    private boolean hasPublishPermission() {
        Session session = Session.getActiveSession();
        return session != null && session.getPermissions().contains(PUBLISH_PERMISSION);
    }

    /**
     * pendingAction is cleared before dispatch, so a session change arriving during the request
     * cannot run it again. COMMENT posts the stored message with the stored callback.
     */
    private void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case COMMENT:
                commentFeed(feedId, message, commentCallback);
                break;
            case NONE:
                break;
        }
    }

    /**
     * Enables posting once the session is open without error; it never disables it here. A state
     * reached by a permission grant also posts the comment that asked for it.
     */
    void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (session != null && session.isOpened() && exception == null) {
            viewHolder.postBtn.setEnabled(true);
            if (state == SessionState.OPENED_TOKEN_UPDATED && pendingAction != PendingAction.NONE) {
                handlePendingAction();
            }
        } else if (exception != null) {
            // A failed session drops any deferred comment instead of posting it later.
            pendingAction = PendingAction.NONE;
        }

    }

    /**
     * Runs the action now if publish permission exists. If the session is open but lacks
     * permission, it asks for it and leaves the action pending for onSessionStateChange. With no
     * session, the action runs only when allowNoSession is true. The post button passes false, so
     * in that case nothing is sent. With a non-null but unopened session and allowNoSession false,
     * nothing is sent but pendingAction stays set.
     */
    void performAction(PendingAction action, boolean allowNoSession) {
        Session session = Session.getActiveSession();

        if (session != null) {
            pendingAction = action;

            if (hasPublishPermission()) {
                // We can do the action right away.
                handlePendingAction();
                return;
            } else if (session.isOpened()) {
                // We need to ask for the publish permission first.
                session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this,
                        PUBLISH_PERMISSION));
                return;
            }
        }

        if (allowNoSession) {
            pendingAction = action;
            handlePendingAction();
        }
    }

    /**
     * Disables the post button until the request callback re-enables it, then POSTs the message to
     * the item's comments edge. For example, a feedId of abc gives the path abc/comments.
     */
    public void commentFeed(String feedId, String message, Request.Callback callback) {
        viewHolder.postBtn.setEnabled(false);
        Bundle params = new Bundle(1);
        params.putString("message", message);
        String commentsPath = String.format(FEED_COMMENT_PATH, feedId);
        Request request = new Request(Session.getActiveSession(), commentsPath, params, HttpMethod.POST,
                callback);
        request.executeAsync();
    }

    /**
     * Asks only for the item's comments field, with Unix-second timestamps (date_format U) that
     * CommentAdapter turns into dates. With clearOldData, the returned comments replace the list;
     * otherwise they are placed in front of the current ones.
     */
    public void getComments(String feedId, final boolean clearOldData) {

        Bundle params = new Bundle(1);
        params.putString("fields", "comments");
        params.putString("date_format", "U");
        Request request = new Request(Session.getActiveSession(), feedId, params, null, new Request.Callback() {

            @Override
            public void onCompleted(Response response) {
                JSONArray comment = null;
                GraphObject grObj = response.getGraphObject();
                if (grObj != null) {
                    try {

                        JSONObject feed = grObj.getInnerJSONObject();
                        // An item with no comments leaves the adapter unchanged, so the
                        // empty-state text below can appear.
                        if (feed.has("comments")) {
                            comment = feed.getJSONObject("comments").getJSONArray("data");

                            if (clearOldData) {
                                mAdapter.setComments(comment);
                            } else {
                                mAdapter.addComments(comment, true);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This part also runs when the response has no graph object, so the refresh
                // indicator ends and the empty-state text is updated either way.
                if (mAdapter.getCount() <= 0) {
                    viewHolder.loading.setText("No comments");
                } else {
                    viewHolder.loading.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                viewHolder.commentListView.onRefreshComplete();
            }
        });
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper connects callback to session state changes, and each lifecycle override below
        // forwards to it.
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_comment_activity);

        // If feed_id is absent, feedId stays null and no comments are ever requested.
        feedId = getIntent().getStringExtra("feed_id");
        name = getIntent().getStringExtra("name");
        uid = getIntent().getStringExtra("uid");

        viewHolder = new ActivityViewHolder();
        viewHolder.content = (EditText)findViewById(R.id.content);
        viewHolder.commentListView = (PullToRefreshListView)findViewById(R.id.comment_list_view);
        viewHolder.postBtn = (LinearLayout)findViewById(R.id.post_btn);
        viewHolder.loading = (TextView)findViewById(R.id.empty_text);

        viewHolder.commentListView.getLoadingLayoutProxy().setPullLabel("Load more");
        viewHolder.commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                if (feedId != null) {
                    // Every pull reloads the full list from scratch and replaces what is shown.
                    getComments(feedId, true);
                }
            }
        });

        ListView actualListView = viewHolder.commentListView.getRefreshableView();

        // Pauses image loading while the list is scrolled or flung.
        actualListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        // Add an end-of-list listener
        viewHolder.commentListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                Toast.makeText(FacebookCommentActivity.this, "End of List!", Toast.LENGTH_SHORT).show();
            }
        });

        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);

        // The request is async and its callback runs later on this thread, so by then mAdapter has
        // been assigned by the lines just below.
        if (feedId != null) {
            getComments(feedId, true);
        }

        mAdapter = new CommentAdapter(this, null);
        viewHolder.commentListView.setAdapter(mAdapter);

        viewHolder.postBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input is not posted; focus moves to the text field
                // instead.
                if (viewHolder.content.getText() == null
                        || "".equals(viewHolder.content.getText().toString().trim())) {
                    viewHolder.content.requestFocus();
                    return;
                }
                // The untrimmed text is what gets posted and echoed into the list.
                final String content = viewHolder.content.getText().toString();
                message = content;

                // On success, the comment is appended locally instead of reloading. It is built in
                // the same shape CommentAdapter reads, using the intent's uid and name. Dividing
                // the clock by 1000 gives Unix seconds, matching date_format U; for example, 5500
                // ms becomes 5.
                commentCallback = new Request.Callback() {

                    @Override
                    public void onCompleted(Response response) {
                        // The button is re-enabled on both success and error, undoing the disable
                        // done in commentFeed.
                        viewHolder.postBtn.setEnabled(true);
                        FacebookRequestError error = response.getError();
                        if (error != null) {
                            Toast.makeText(FacebookCommentActivity.this, "Sorry, something went wrong, please try again later.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Append the posted comment locally
                            JSONObject commentParams;
                            try {
                                commentParams = new JSONObject();
                                commentParams.put("message", content);
                                long created_time = Calendar.getInstance().getTimeInMillis() / 1000;
                                commentParams.put("created_time", created_time);
                                JSONObject from = new JSONObject();
                                from.put("id", uid);
                                from.put("name", name);
                                commentParams.put("from", from);
                                JSONArray comments = new JSONArray();
                                comments.put(commentParams);
                                mAdapter.addComments(comments, false);
                                mAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                            }

                            // Runs only on success: it empties the input and hides the empty-state
                            // text, now that the list has at least one entry.
                            viewHolder.content.setText(null);
                            viewHolder.loading.setVisibility(View.GONE);

                        }
                    }
                };
                // Passing false means nothing is posted when there is no active session.
                performAction(PendingAction.COMMENT, false);

            }
        });
    }

    /**
     * These four overrides only call super and then forward the same event to the helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }
}
