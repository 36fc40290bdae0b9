package com.zoho.desk.asap.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zoho.creator.app.R;

import com.zoho.desk.asap.api.repositorys.AsapRepository;
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository;
import com.zoho.desk.asap.api.repositorys.ContactsAPIRepository;
import com.zoho.desk.asap.api.repositorys.SecondaryAPIRepository;
import com.zoho.desk.asap.api.repositorys.TertiaryAPIRepository;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.standin.DeskStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The help centre's calls as the portal SDK sends them to the help-desk stand-in (reached through
 * the SDK's desk_domain setting): the app starts the SDK with its org and app ids
 * (DeskPortalInitializer's first step), the first call syncs the portal's configuration, then the
 * knowledge base's categories, articles and search, and a visitor's new ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class HelpDeskPortalSDKTest {

    /**
     * A fresh server is created in each setUp and stopped in tearDown.
     */
    private DeskStandInServer server;

    @Before
    public void setUp() throws Exception {
        // The SDK keeps its objects in statics; each test starts as a fresh app would.
        for (Class<?> type : new Class<?>[] {ZohoDeskPortalSDK.class, ZohoDeskPrefUtil.class}) {
            // The instance field is cleared through reflection, which also lifts access checks on
            // it.
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // These singletons expose instance fields the test can assign directly, so they are
        // cleared without reflection.
        ZohoDeskAPIImpl.instance = null;
        DeskBaseAPIRepository.instance = null;
        TertiaryAPIRepository.instance = null;
        SecondaryAPIRepository.instance = null;
        AsapRepository.instance = null;
        ContactsAPIRepository.instance = null;
        // The device is on Wi-Fi. The SDK checks the networks by their type names, which Robolectric's
        // network infos leave unset and a phone's carry.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi NetworkInfo is registered with the shadow connectivity manager.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            // Every known network gets a type name: WIFI for the Wi-Fi one and MOBILE for any
            // other.
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // The data file path is relative to the test's working directory.
        server = new DeskStandInServer(0, new File("stubs/server/desk-standin-data.json"));
        server.start();
        // The domain is read only after start() and is set before any test calls initDesk, so the
        // SDK's first call goes to this server.
        System.setProperty("desk_domain", server.getDomain());
    }

    @After
    public void tearDown() {
        // The property is cleared so it cannot carry over to other tests in the same JVM.
        System.clearProperty("desk_domain");
        // The null check covers a setUp that failed before the server was assigned.
        if (server != null) {
            server.stop();
        }
    }

    /** The portal the app's settings name, started as DeskPortalInitializer starts it. */
    private static void initDesk(String appId) {
        Application app = RuntimeEnvironment.getApplication();
        // The org id resource is parsed as a long, so a non-numeric value throws
        // NumberFormatException here.
        ZohoDeskPortalSDK.getInstance(app).initDesk(Long.parseLong(app.getString(R.string.desk_org_id)), appId, ZohoDeskPortalSDK.DataCenter.IN);
    }

    @Test
    public void helpCentreShowsTheKnowledgeBaseCategoriesAndArticles() throws Exception {
        initDesk(RuntimeEnvironment.getApplication().getString(R.string.desk_app_id));

        HashMap<String, String> params = new HashMap<>();
        // Asks for the first page: starting at 1, at most 10 categories.
        params.put("from", "1");
        params.put("limit", "10");
        Result<KBCategoriesList> categories = new Result<>();
        ZDPortalKBAPI.geRootKBCategories(new ZDPortalCallback.KBCategoriesCallback() {
            @Override
            public void onKBCategoriesDownloaded(KBCategoriesList list) {
                categories.value = list;
            }

            @Override
            public void onException(ZDPortalException exception) {
                categories.error = exception;
            }
        }, params);
        // The callback can fire later, so await waits for it before anything is checked.
        categories.await();

        assertNull(categories.error);
        List<String> names = new ArrayList<>();
        for (KBCategory category : categories.value.getData()) {
            names.add(category.getName());
        }
        assertEquals(List.of("Getting started", "Forms and reports"), names);
        // The sync stored the portal's key and the domain its later calls go to.
        ZohoDeskPrefUtil prefs = ZohoDeskPrefUtil.getInstance(RuntimeEnvironment.getApplication());
        // The key and domain were stored by the configuration sync that ran ahead of the
        // categories call.
        assertEquals("edbsn0001", prefs.getDeskKey());
        assertEquals(server.getDomain(), prefs.getDeskDomain());

        HashMap<String, Object> byCategory = new HashMap<>();
        byCategory.put("categoryId", "c1");
        assertEquals(List.of("Create your first app", "Invite users"), titles(articles(callback -> ZDPortalKBAPI.getArticlesList(callback, byCategory))));

        HashMap<String, String> search = new HashMap<>();
        search.put("searchStr", "report");
        // The search string "report" matches one article title.
        assertEquals(List.of("Filter a report"), titles(articles(callback -> ZDPortalKBAPI.searchArticles(callback, false, search))));
    }

    @Test
    public void anArticleOpensWithItsAnswerAndTakesALike() throws Exception {
        initDesk(RuntimeEnvironment.getApplication().getString(R.string.desk_app_id));
        KBArticle article = articleDetails("a1");
        assertEquals("Create your first app", article.getTitle());
        assertTrue(article.getAnswer().contains("add a form"));
        // Like counts come back as strings.
        assertEquals("0", article.getLikeCount());

        Result<Boolean> liked = new Result<>();
        ZDPortalKBAPI.likeArticle(new ZDPortalCallback.ArticleUpdateVoteCallback() {
            @Override
            public void onArticleUpdated() {
                liked.value = true;
            }

            @Override
            public void onException(ZDPortalException exception) {
                liked.error = exception;
            }
        }, "a1", "en", new HashMap<>());
        liked.await();
        assertNull(liked.error);
        assertEquals("1", articleDetails("a1").getLikeCount());
    }

    private static KBArticle articleDetails(String articleId) throws InterruptedException {
        Result<KBArticle> result = new Result<>();
        ZDPortalKBAPI.getArticleDetails(new ZDPortalCallback.ArticleDetailsCallback() {
            @Override
            public void onArticleDetailsDownloaded(KBArticle details) {
                result.value = details;
            }

            @Override
            public void onException(ZDPortalException exception) {
                result.error = exception;
            }
        }, articleId, "en", new HashMap<>());
        result.await();
        assertNull(result.error);
        return result.value;
    }

    @Test
    public void searchWithoutAMatchGivesAnEmptyList() throws Exception {
        initDesk(RuntimeEnvironment.getApplication().getString(R.string.desk_app_id));
        HashMap<String, String> search = new HashMap<>();
        search.put("searchStr", "spaceship");
        // No match gives an empty list, not an error, since articles asserts that no error
        // arrived.
        assertEquals(List.of(), titles(articles(callback -> ZDPortalKBAPI.searchArticles(callback, false, search))));
    }

    @Test
    public void anAppIdThePortalDoesNotKnowFailsTheCallAndStoresNoPortal() throws Exception {
        initDesk("someone-elses-app");
        Result<KBCategoriesList> categories = new Result<>();
        ZDPortalKBAPI.geRootKBCategories(new ZDPortalCallback.KBCategoriesCallback() {
            @Override
            public void onKBCategoriesDownloaded(KBCategoriesList list) {
                categories.value = list;
            }

            @Override
            public void onException(ZDPortalException exception) {
                categories.error = exception;
            }
        }, new HashMap<>());
        categories.await();

        assertNotNull(categories.error);
        assertNull(categories.value);
        // The failed sync stored no portal key.
        assertEquals("", ZohoDeskPrefUtil.getInstance(RuntimeEnvironment.getApplication()).getDeskKey());
    }

    @Test
    public void aVisitorsTicketWithoutASubjectIsRefusedAndWithOneIsOpened() throws Exception {
        initDesk(RuntimeEnvironment.getApplication().getString(R.string.desk_app_id));
        HashMap<String, Object> ticket = new HashMap<>();
        ticket.put("email", "visitor@example.com");
        ticket.put("description", "The report does not load.");
        // The first request has no subject and must be refused.
        Result<Ticket> refused = guestTicket(ticket);
        assertNotNull(refused.error);
        assertNull(refused.value);

        // The same map is sent again, now with a subject added.
        ticket.put("subject", "Report not loading");
        Result<Ticket> opened = guestTicket(ticket);
        assertNull(opened.error);
        assertEquals("Report not loading", opened.value.getSubject());
        assertEquals("visitor@example.com", opened.value.getEmail());
        assertEquals("Open", opened.value.getStatus());
    }

    @Test
    public void unfollowingACommunityUserCallsTheUnfollowEndpoint() {
        ZohoDeskNetworkInterface api = new retrofit2.Retrofit.Builder().baseUrl(server.getDomain() + "portal/api/").build()
                .create(ZohoDeskNetworkInterface.class);
        // The encoded path is the base path "/portal/api/" followed by the endpoint's relative
        // path, with the user id filled in.
        assertEquals("/portal/api/communityUsers/u1/unFollow",
                api.unFollowUser("u1", new HashMap<>(), "token").request().url().encodedPath());
    }

    /**
     * Returns the whole Result without asserting, so callers can check refusal as well as success.
     */
    private static Result<Ticket> guestTicket(HashMap<String, Object> ticket) throws InterruptedException {
        Result<Ticket> result = new Result<>();
        ZDPortalTicketsAPI.addGuestTicket(new ZDPortalCallback.CreateGuestTicketCallback() {
            @Override
            public void onGuestTicketCreated(Ticket created) {
                result.value = created;
            }

            @Override
            public void onException(ZDPortalException exception) {
                result.error = exception;
            }
        }, ticket, new HashMap<>());
        result.await();
        return result;
    }

    /**
     * Lets article calls with different arguments share one callback and wait in articles().
     */
    private interface ArticlesCall {
        void send(ZDPortalCallback.ArticlesCallback callback);
    }

    /**
     * Asserts that no error arrived, so it is only for calls expected to succeed.
     */
    private static KBArticlesList articles(ArticlesCall call) throws InterruptedException {
        Result<KBArticlesList> result = new Result<>();
        call.send(new ZDPortalCallback.ArticlesCallback() {
            @Override
            public void onArticlesDownloaded(KBArticlesList list) {
                result.value = list;
            }

            @Override
            public void onException(ZDPortalException exception) {
                result.error = exception;
            }
        });
        result.await();
        assertNull(result.error);
        return result.value;
    }

    /**
     * Article titles in the order the list returns them.
     */
    private static List<String> titles(KBArticlesList list) {
        List<String> titles = new ArrayList<>();
        for (KBArticle article : list.getData()) {
            titles.add(article.getTitle());
        }
        return titles;
    }

    /**
     * Filled from a callback: value on success, error on exception.
     */
    private static final class Result<T> {
        T value;
        ZDPortalException error;

        void await() throws InterruptedException {
            // At most 200 rounds of 25 ms, about 5 seconds; each round idles the main looper so
            // callbacks posted to it can run.
            for (int i = 0; i < 200 && value == null && error == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // If neither field is set after the loop, the test fails with this message.
            assertTrue("no answer from the portal", value != null || error != null);
        }
    }
}
