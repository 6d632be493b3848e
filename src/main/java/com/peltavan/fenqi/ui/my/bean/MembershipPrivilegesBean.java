/*
 * Holds membership data in three nested levels: the top bean has a list of levels, and each level
 * has a list of privileges. All three classes are Parcelable so the whole tree can be written to
 * an Android Parcel. Each class writes its fields in a fixed order in writeToParcel and reads them
 * back in that same order in its Parcel constructor, which its CREATOR calls. The top level stores
 * its level list with writeList and readList, while each level stores its privileges as a typed
 * list through PrivilegesBean.CREATOR.
 */
package com.peltavan.fenqi.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MembershipPrivilegesBean implements Parcelable {
    private String user_level_status;

    private String upgrade_content;

    private String user_level;

    private String upgrade_url;

    private List<LevelListBean> level_list;

    public String getUser_level_status() {
        return user_level_status;
    }

    public void setUser_level_status(String user_level_status) {
        this.user_level_status = user_level_status;
    }

    public String getUpgrade_content() {
        return upgrade_content;
    }

    public void setUpgrade_content(String upgrade_content) {
        this.upgrade_content = upgrade_content;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public List<LevelListBean> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelListBean> level_list) {
        this.level_list = level_list;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only special content
        // this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These five writes form the parcel layout. The Parcel constructor must read the same
        // types in the same order, or every later field shifts and gets the wrong value.
        dest.writeString(this.user_level_status);
        dest.writeString(this.upgrade_content);
        dest.writeString(this.user_level);
        dest.writeString(this.upgrade_url);
        // writeList writes each element as a value tagged with its class, which is why the reader
        // must pass a class loader that can find LevelListBean.
        dest.writeList(this.level_list);
    }

    /**
     * Public no-arg constructor for building an instance in code and filling it through setters;
     * the protected constructor below rebuilds one from a Parcel.
     */
    public MembershipPrivilegesBean() {
    }

    protected MembershipPrivilegesBean(Parcel in) {
        this.user_level_status = in.readString();
        this.upgrade_content = in.readString();
        this.user_level = in.readString();
        this.upgrade_url = in.readString();
        // A new ArrayList is created before readList fills it, so after unparceling level_list is
        // a fresh list and not the sender's list object.
        this.level_list = new ArrayList<LevelListBean>();
        // The LevelListBean class loader lets Parcel resolve the Parcelable class named in each
        // element.
        in.readList(this.level_list, LevelListBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR when unmarshalling, so renaming or
     * removing it breaks reading this type from a Parcel.
     */
    public static final Parcelable.Creator<MembershipPrivilegesBean> CREATOR = new Parcelable.Creator<MembershipPrivilegesBean>() {
        @Override
        public MembershipPrivilegesBean createFromParcel(Parcel source) {
            return new MembershipPrivilegesBean(source);
        }

        @Override
        public MembershipPrivilegesBean[] newArray(int size) {
            return new MembershipPrivilegesBean[size];
        }
    };


    /**
     * One level entry, which is parceled on its own and also nested inside the top bean's list.
     */
    public static class LevelListBean implements Parcelable {
        private String card_amount;

        private String level_content;

        private String level_img;

        private String level_desc;

        private String user_level;

        private List<PrivilegesBean> privileges;

        public String getLevel_desc() {
            return level_desc;
        }

        public void setLevel_desc(String level_desc) {
            this.level_desc = level_desc;
        }

        public String getCard_amount() {
            return card_amount;
        }

        public void setCard_amount(String card_amount) {
            this.card_amount = card_amount;
        }

        public String getLevel_content() {
            return level_content;
        }

        public void setLevel_content(String level_content) {
            this.level_content = level_content;
        }

        public String getLevel_img() {
            return level_img;
        }

        public void setLevel_img(String level_img) {
            this.level_img = level_img;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public List<PrivilegesBean> getPrivileges() {
            return privileges;
        }

        public void setPrivileges(List<PrivilegesBean> privileges) {
            this.privileges = privileges;
        }

        public LevelListBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is card_amount, level_content, level_img, user_level, level_desc,
            // then privileges. This differs from the field declaration order; what matters is that
            // it matches the constructor below.
            dest.writeString(this.card_amount);
            dest.writeString(this.level_content);
            dest.writeString(this.level_img);
            dest.writeString(this.user_level);
            dest.writeString(this.level_desc);
            // writeTypedList writes no class names, so the reader must supply
            // PrivilegesBean.CREATOR directly instead of a class loader.
            dest.writeTypedList(this.privileges);
        }

        /**
         * Reads the six values in the exact order they were written. For example, a level with two
         * privileges is read as five strings followed by a typed list of size two.
         */
        protected LevelListBean(Parcel in) {
            this.card_amount = in.readString();
            this.level_content = in.readString();
            this.level_img = in.readString();
            this.user_level = in.readString();
            this.level_desc = in.readString();
            // createTypedArrayList builds a new ArrayList by calling the given CREATOR for each
            // element.
            this.privileges = in.createTypedArrayList(PrivilegesBean.CREATOR);
        }

        public static final Creator<LevelListBean> CREATOR = new Creator<LevelListBean>() {
            @Override
            public LevelListBean createFromParcel(Parcel source) {
                return new LevelListBean(source);
            }

            @Override
            public LevelListBean[] newArray(int size) {
                return new LevelListBean[size];
            }
        };


        /**
         * The innermost Parcelable, holding four activity strings; the status is kept as text and
         * not interpreted here.
         */
        public static class PrivilegesBean implements Parcelable {
            private String activity_img;

            private String activity_status;

            private String activity_title;

            private String activity_url;

            public String getActivity_img() {
                return activity_img;
            }

            public void setActivity_img(String activity_img) {
                this.activity_img = activity_img;
            }

            public String getActivity_status() {
                return activity_status;
            }

            public void setActivity_status(String activity_status) {
                this.activity_status = activity_status;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public void setActivity_title(String activity_title) {
                this.activity_title = activity_title;
            }

            public String getActivity_url() {
                return activity_url;
            }

            public void setActivity_url(String activity_url) {
                this.activity_url = activity_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Four strings in a fixed order, which the Parcel constructor below mirrors one
                // for one.
                dest.writeString(this.activity_img);
                dest.writeString(this.activity_status);
                dest.writeString(this.activity_title);
                dest.writeString(this.activity_url);
            }

            public PrivilegesBean() {
            }

            protected PrivilegesBean(Parcel in) {
                this.activity_img = in.readString();
                this.activity_status = in.readString();
                this.activity_title = in.readString();
                this.activity_url = in.readString();
            }

            public static final Creator<PrivilegesBean> CREATOR = new Creator<PrivilegesBean>() {
                @Override
                public PrivilegesBean createFromParcel(Parcel source) {
                    return new PrivilegesBean(source);
                }

                @Override
                public PrivilegesBean[] newArray(int size) {
                    return new PrivilegesBean[size];
                }
            };
        }
    }
}
