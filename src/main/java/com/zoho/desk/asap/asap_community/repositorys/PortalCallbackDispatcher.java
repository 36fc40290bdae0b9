/*
 * Routes several portal download and ticket replies to two Kotlin functions, with mode deciding
 * which function receives a failure. Which function receives a success depends on the reply.
 * Badges, achievements, a single user, articles, scoreboards and non-null ticket details go to
 * secondaryCallback. The user list and created tickets go to primaryCallback. The mode and the
 * pair of functions therefore have to be chosen together for each request.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPBadges;
import com.zoho.desk.asap.api.response.ASAPCommunityUser;
import com.zoho.desk.asap.api.response.ASAPGameAchievement;
import com.zoho.desk.asap.api.response.ASAPScoreBoards;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.Ticket;


public final class PortalCallbackDispatcher implements
        ZDPortalCallback.BadgesCallback,
        ZDPortalCallback.GameAchievementCallback,
        ZDPortalCallback.CommunityUserCallback,
        ZDPortalCallback.ArticlesCallback,
        ZDPortalCallback.ScoreBoardCallback,
        ZDPortalCallback.UsersCallback,
        ZDPortalCallback.TicketDetailsCallback,
        ZDPortalCallback.CreateTicketCallback,
        ZDPortalCallback.CreateGuestTicketCallback {

    /**
     * In onException, modes 0 to 4 and 6 send the exception to primaryCallback. Modes 5, 7 and 8
     * null-check it and send it to secondaryCallback. Any other value sends null to
     * primaryCallback. In onArticlesDownloaded, mode 3 skips the null check.
     */
    public final int mode;
    public final Function1 primaryCallback;
    public final Function1 secondaryCallback;

    public PortalCallbackDispatcher(Function1 primaryCallback, Function1 secondaryCallback, int mode) {
        this.mode = mode;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }

    @Override
    public final void onException(ZDPortalException ex) {
        switch (this.mode) {
            case 0:
                this.primaryCallback.invoke(ex);
                return;
            case 1:
                this.primaryCallback.invoke(ex);
                return;
            case 2:
                this.primaryCallback.invoke(ex);
                return;
            case 3:
                this.primaryCallback.invoke(ex);
                return;
            case 4:
                this.primaryCallback.invoke(ex);
                return;
            case 5:
                ex.getClass();
                this.secondaryCallback.invoke(ex);
                return;
            case 6:
                this.primaryCallback.invoke(ex);
                return;
            case 7:
                ex.getClass();
                this.secondaryCallback.invoke(ex);
                return;
            case 8:
                ex.getClass();
                this.secondaryCallback.invoke(ex);
                return;
            default:
                // Any other mode drops the exception and reports null instead.
                this.primaryCallback.invoke(null);
                return;
        }
    }

    @Override
    public void onBadgesDownloaded(ASAPBadges badges) {
        this.secondaryCallback.invoke(badges);
    }

    @Override
    public void onGameAchievementDownloaded(ASAPGameAchievement achievement) {
        this.secondaryCallback.invoke(achievement);
    }

    @Override
    public void onUserDownloaded(ASAPCommunityUser user) {
        this.secondaryCallback.invoke(user);
    }

    @Override
    public void onArticlesDownloaded(KBArticlesList articles) {
        switch (this.mode) {
            case 3:
                this.secondaryCallback.invoke(articles);
                return;
            default:
                // Outside mode 3, a null article list throws NullPointerException before it
                // reaches secondaryCallback.
                articles.getClass();
                this.secondaryCallback.invoke(articles);
                return;
        }
    }

    @Override
    public void onScoreBoardDownloaded(ASAPScoreBoards scores) {
        this.secondaryCallback.invoke(scores);
    }

    @Override
    public void onUsersDownloaded(ASAPUsersList usersList) {
        usersList.getClass();
        // An empty list is turned into a failure: secondaryCallback gets a new ZDPortalException
        // with code 104 and message "No data". A non-empty list goes to primaryCallback as the
        // bare data list. A null data list throws NullPointerException at isEmpty.
        if (usersList.getData().isEmpty()) {
            this.secondaryCallback.invoke(new ZDPortalException(104, "No data"));
        } else {
            this.primaryCallback.invoke(usersList.getData());
        }
    }

    @Override
    public void onTicketDetailsCallback(Ticket ticket) {
        Unit unitValue = null;
        // A non-null ticket goes to secondaryCallback, and a null one sends null to
        // primaryCallback; the Unit marker tells the two cases apart.
        if (ticket != null) {
            this.secondaryCallback.invoke(ticket);
            unitValue = Unit.INSTANCE;
        }
        if (unitValue == null) {
            this.primaryCallback.invoke(null);
        }
    }

    @Override
    public void onTicketCreated(Ticket ticket) {
        ticket.getClass();
        this.primaryCallback.invoke(ticket);
    }

    @Override
    public void onGuestTicketCreated(Ticket ticket) {
        ticket.getClass();
        this.primaryCallback.invoke(ticket);
    }

}
