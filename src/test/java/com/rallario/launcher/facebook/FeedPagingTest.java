package com.rallario.launcher.facebook;

import static com.rallario.launcher.facebook.FacebookJobsTest.feedIds;
import static com.rallario.launcher.facebook.FacebookJobsTest.idle;
import static com.rallario.launcher.facebook.FacebookJobsTest.pullToRefresh;
import static com.rallario.launcher.facebook.FacebookJobsTest.scrollToEnd;
import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallario.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed's paging: until taken from paging.next, older pages appended, a pull starting over. */
@RunWith(RobolectricTestRunner.class)
public class FeedPagingTest {

	@Test
	public void eachOlderPageComesOnceTheEndAddsNothingAndAPullStartsOver() throws Exception {
		TestGraph.install();
		FacebookActivity feed = Robolectric.buildActivity(FacebookActivity.class).setup().get();
		idle();
		PullToRefreshListView pull = (PullToRefreshListView) feed.findViewById(R.id.fb_news_feed_listview);
		List<String> first = feedIds(feed);
		List<String> posts = new ArrayList<String>();
		for (int i = TestGraph.POSTS; i >= 1; i--) {
			if (i != 12) {
				posts.add("p" + i);
			}
		}

		scrollToEnd(pull.getRefreshableView());
		scrollToEnd(pull.getRefreshableView()); // at the end: the empty page adds nothing
		List<String> all = feedIds(feed);
		assertEquals(all.size(), new HashSet<String>(all).size());
		assertEquals(posts, all.subList(all.size() - posts.size(), all.size()));

		pullToRefresh(pull);
		assertEquals(first, feedIds(feed));
		scrollToEnd(pull.getRefreshableView());
		assertEquals(all, feedIds(feed));
	}
}
