/*
 * Response model for the Fun page. It holds lists for the banner, activities, tasks, live streams,
 * games and loan market, two page links, and a SwitchMap whose string flags say which sections to
 * show. All nested types are getter-only holders. Ids, amounts, quotas, statuses and flags stay
 * strings (only TaskList.taskType is an int), so callers compare strings and parse numbers
 * themselves. Nothing here initialises the lists or the SwitchMap, so callers cannot assume they
 * are non-null.
 */
package com.peltavan.fenqi.ui.wanle.bean;

import java.util.List;

/**
 * 玩乐页: 轮播, 活动, 任务, 直播, 游戏与贷款超市, switchMap 中为 "1" 的版块才显示
 */
public class WanLeBean {
    private List<Banner> bannerList;
    private List<ActivityList> activityList;
    private List<TaskList> taskList;
    private List<LiveList> liveList;
    private List<GameList> gameList;
    private List<LoanMarketList> loanMarketList;
    /**
     * Link for the whole task list, separate from the per-task links in TaskList.
     */
    private String taskCenterUrl;
    /**
     * Link for the whole loan market, separate from the per-item links in LoanMarketList.
     */
    private String loanMarketUrl;
    /**
     * Per-section on/off flags. The banner and activity lists have no flag of their own.
     */
    private SwitchMap switchMap;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<ActivityList> getActivityList() {
        return activityList;
    }

    public List<TaskList> getTaskList() {
        return taskList;
    }

    public List<LiveList> getLiveList() {
        return liveList;
    }

    public List<GameList> getGameList() {
        return gameList;
    }

    public List<LoanMarketList> getLoanMarketList() {
        return loanMarketList;
    }

    public String getTaskCenterUrl() {
        return taskCenterUrl;
    }

    public String getLoanMarketUrl() {
        return loanMarketUrl;
    }

    public SwitchMap getSwitchMap() {
        return switchMap;
    }

    /**
     * One carousel image together with the link it opens.
     */
    public static class Banner {
        private String bannerImg;
        private String bannerLink;

        public String getBannerImg() {
            return bannerImg;
        }

        public String getBannerLink() {
            return bannerLink;
        }
    }

    /**
     * emType is a string carried with each link; this class gives it no meaning of its own.
     */
    public static class ActivityList {
        private String activityTitle;
        private String activityImg;
        private String activityLink;
        private String emType;

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getActivityImg() {
            return activityImg;
        }

        public String getActivityLink() {
            return activityLink;
        }

        public String getEmType() {
            return emType;
        }
    }

    /**
     * status: "0" 做任务, "1" 待领取, "2" 已领取; taskType: 0 打开任务链接, 1 完善信息, 2 借款, 3 还款
     */
    public static class TaskList {
        /**
         * taskId is the value WanLePresenter.receiveTask sends to claim a task.
         */
        private String taskId;
        private String taskTitle;
        /**
         * The amount is kept as a string, so it must be parsed before any arithmetic.
         */
        private String happyBeanNum;
        /**
         * The status is a string, so compare it with "0", "1" or "2" as strings, not as ints.
         */
        private String status;
        /**
         * The only int field here; the values 0 to 3 listed above pick what tapping the task does.
         */
        private int taskType;
        private String taskLink;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getHappyBeanNum() {
            return happyBeanNum;
        }

        public String getStatus() {
            return status;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getTaskLink() {
            return taskLink;
        }
    }

    /**
     * LiveList and GameList carry the same three fields: an image, a link and emType.
     */
    public static class LiveList {
        private String picUrl;
        private String url;
        private String emType;

        public String getPicUrl() {
            return picUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getEmType() {
            return emType;
        }
    }

    public static class GameList {
        private String picUrl;
        private String url;
        private String emType;

        public String getPicUrl() {
            return picUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getEmType() {
            return emType;
        }
    }

    /**
     * minQuota and maxQuota are strings. Showing a range needs no parsing, but comparing the
     * bounds does.
     */
    public static class LoanMarketList {
        private String title;
        private String minQuota;
        private String maxQuota;
        private String desc;
        private String picUrl;
        private String url;
        private String emType;

        public String getTitle() {
            return title;
        }

        public String getMinQuota() {
            return minQuota;
        }

        public String getMaxQuota() {
            return maxQuota;
        }

        public String getDesc() {
            return desc;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getEmType() {
            return emType;
        }
    }

    /**
     * The flags are strings, where "1" means the section is shown. Null or any other value hides
     * it.
     */
    public static class SwitchMap {
        private String SWITCH_TASK;
        private String SWITCH_LIVE;
        private String SWITCH_LOAN_MARKET;
        private String SWITCH_GAME;

        public String getSWITCH_TASK() {
            return SWITCH_TASK;
        }

        public String getSWITCH_LIVE() {
            return SWITCH_LIVE;
        }

        public String getSWITCH_LOAN_MARKET() {
            return SWITCH_LOAN_MARKET;
        }

        public String getSWITCH_GAME() {
            return SWITCH_GAME;
        }
    }
}
