/*
 * Static entry points for community user actions. Each checks SDK initialisation, takes
 * usersAPIRepository, a PortalRepository, from the ZohoDeskAPIImpl singleton and dispatches one
 * task to it, returning before the callback fires. Following, unfollowing and listing followed
 * users go through sendAuthenticatedAPI, while profile, badge, achievement, statistics and
 * scoreboard reads use sendAPI. Argument order varies: followUser, getUserDetails,
 * getUserStatistics and unFollowUser take userId first, and the others take the callback first.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.repositorys.FollowUserTask;
import com.zoho.desk.asap.api.repositorys.GetUserDetailsTask;
import com.zoho.desk.asap.api.repositorys.MyFollowedUsersRequest;
import com.zoho.desk.asap.api.repositorys.PortalRepository;
import com.zoho.desk.asap.api.repositorys.ScoreBoardTask;
import com.zoho.desk.asap.api.repositorys.UserBadgesTask;
import com.zoho.desk.asap.api.repositorys.UserGameAchievementsTask;
import com.zoho.desk.asap.api.repositorys.UserStatisticsRequest;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

public class ZDPortalUsersAPI {
	

	public static void followUser(String userId, ZDPortalCallback.CommunityFollowCallback callback, HashMap<String, String> params){
		// As in the tickets API, the call returns silently when initialisation has not happened,
		// and the callback is never invoked.
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		PortalRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
		// Passing true here and false in unFollowUser is the only difference between the two
		// methods; both build FollowUserTask and share one callback type.
		usersAPIRepository.sendAuthenticatedAPI(new FollowUserTask(usersAPIRepository, params, callback, true, userId, callback));
	}

	public static void getScoreBoard(ZDPortalCallback.ScoreBoardCallback callback, String scoreBoardId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		PortalRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
		// A scoreBoardId rather than a user id is forwarded, and the call is not authenticated.
		usersAPIRepository.sendAPI(new ScoreBoardTask(usersAPIRepository, params, callback, scoreBoardId, callback));
	}

	public static void getUserBadges(ZDPortalCallback.BadgesCallback callback, String userId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		PortalRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
		usersAPIRepository.sendAPI(new UserBadgesTask(usersAPIRepository, params, callback, userId, callback));
	}

	public static void getUserDetails(String userId, ZDPortalCallback.CommunityUserCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		PortalRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
		usersAPIRepository.sendAPI(new GetUserDetailsTask(usersAPIRepository, params, callback, userId, callback));
	}

	public static void getUserGameAchievements(ZDPortalCallback.GameAchievementCallback callback, String userId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		PortalRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
		usersAPIRepository.sendAPI(new UserGameAchievementsTask(usersAPIRepository, params, callback, userId, callback));
	}

	public static void getUserStatistics(String userId, ZDPortalCallback.UserStatisticsCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		PortalRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
		// Same shape as getUserDetails: userId first, result through its own callback type, sent
		// with sendAPI.
		usersAPIRepository.sendAPI(new UserStatisticsRequest(usersAPIRepository, params, callback, userId, callback));
	}

	public static void myFollowedUsers(ZDPortalCallback.UsersCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		PortalRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
		// This call takes no user id, only params, and goes through sendAuthenticatedAPI.
		usersAPIRepository.sendAuthenticatedAPI(new MyFollowedUsersRequest(usersAPIRepository, params, callback, callback));
	}

	public static void unFollowUser(String userId, ZDPortalCallback.CommunityFollowCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		PortalRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
		usersAPIRepository.sendAuthenticatedAPI(new FollowUserTask(usersAPIRepository, params, callback, false, userId, callback));
	}
}
