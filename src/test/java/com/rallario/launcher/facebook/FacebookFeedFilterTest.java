/*
 * Checks which me/home entries FacebookFeedFilter.filterFeed keeps and what it reads from them.
 * Each test writes entries as lenient org.json text, wraps them through GraphObject.Factory into a
 * GraphFeed list, filters them for viewer id "1000", and compares the kept items or their ids.
 */
package com.rallario.launcher.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** FacebookFeedFilter's rules on me/home entries as the graph answers them (date_format=U). */
public class FacebookFeedFilterTest {

	/**
	 * The entries are joined into one {data:[...]} page, and "1000" is passed as the viewer's id;
	 * that is why a like from id 1000 counts as the user's own.
	 */
	private static List<FeedItem> filter(String... entries) throws Exception {
		JSONObject page = new JSONObject("{data:[" + String.join(",", entries) + "]}");
		return FacebookFeedFilter.filterFeed(GraphObject.Factory.create(page).getPropertyAsList("data", GraphFeed.class), "1000");
	}

	private static List<String> ids(List<FeedItem> items) {
		List<String> ids = new ArrayList<String>();
		for (FeedItem item : items) {
			ids.add(item.getId());
		}
		return ids;
	}

	@Test
	public void keepsStatusAndPhotoEntriesThatShowSomething() throws Exception {
		// a is a status with text, b a photo typed in upper case, c a link, d a status with an
		// empty message and e a status with only a place. So c and d are dropped, and the type
		// check ignores case.
		List<FeedItem> kept = filter("{id:a,type:status,from:{id:1,name:A},message:Hi,created_time:1400000000}",
				"{id:b,type:PHOTO,from:{id:1,name:A},picture:'http://x.example/b_s.jpg',created_time:1400000001}",
				"{id:c,type:link,from:{id:1,name:A},message:Read,created_time:1400000002}",
				"{id:d,type:status,from:{id:1,name:A},message:'',created_time:1400000003}",
				"{id:e,type:status,from:{id:1,name:A},place:{id:p,name:Cafe},created_time:1400000004}");
		assertEquals(List.of("a", "b", "e"), ids(kept));
		// The first kept item's created_time is given as a plain int in the JSON but is read back
		// as a long.
		assertEquals(1400000000L, kept.get(0).getCreatedTime()); // an int in the JSON
	}

	@Test
	public void readsPictureFriendsPlaceAndTheUsersOwnLike() throws Exception {
		List<FeedItem> kept = filter("{id:a,type:photo,from:{id:1,name:A},picture:'http://x.example/a_s.jpg',"
				+ "with_tags:{data:[{id:2,name:Ann},{id:3,name:Ben}]},place:{id:p,name:Cafe},likes:{data:[{id:2},{id:1000}]}}",
				"{id:b,type:status,from:{id:1,name:A},message:Hi,place:{id:q},likes:{data:[{id:2}]}}");
		FeedItem photo = kept.get(0);
		// The picture URL's "_s" suffix becomes "_n": a_s.jpg turns into a_n.jpg.
		assertEquals("http://x.example/a_n.jpg", photo.getPicUrl());
		assertEquals("Ben", photo.getWith().get(1).getName());
		assertEquals("Cafe", photo.getPlace());
		// The likes hold ids 2 and 1000, and 1000 is the viewer id passed in filter(), so the
		// photo is liked; the status's only like is from id 2.
		assertTrue(photo.isLiked());
		FeedItem status = kept.get(1);
		assertNull(status.getWith());
		// The place {id:q} has no name, so no place is read and the result is null.
		assertNull(status.getPlace());
		assertFalse(status.isLiked());
	}

	@Test
	public void skipsABrokenEntryAndGivesNothingForNoList() throws Exception {
		// An entry without "from" is skipped on its own, without losing the rest of the page; a
		// null list gives an empty list rather than an exception.
		assertEquals(List.of("b"), ids(filter("{id:a,type:status,message:'no from'}", "{id:b,type:status,from:{id:1,name:A},message:Hi}")));
		assertTrue(FacebookFeedFilter.filterFeed(null, "1000").isEmpty());
	}
}
