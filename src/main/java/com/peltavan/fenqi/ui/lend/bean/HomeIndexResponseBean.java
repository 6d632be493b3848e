/*
 * Home-screen reply split into nested parts. item describes the card, the user's state, the
 * current loan and a questionnaire. amount_days_list offers the selectable amounts and terms, and
 * index_image describes a banner. Money fields are whole fen where marked. The installment flag is
 * an int here, unlike the string is_fenqi in ConfirmLoanBean.
 */
package com.peltavan.fenqi.ui.lend.bean;

import java.util.List;

/**
 * 首页数据: 额度卡, 借款金额与期限, 当前借款状态
 */
public class HomeIndexResponseBean {
    private ItemBean item;
    private AmountDaysListBean amount_days_list;
    private IndexImageBean index_image;
    /**
     * Plain strings with no per-entry structure.
     */
    private List<String> user_loan_log_list;

    public ItemBean getItem() {
        return item;
    }

    public AmountDaysListBean getAmount_days_list() {
        return amount_days_list;
    }

    public IndexImageBean getIndex_image() {
        return index_image;
    }

    public List<String> getUser_loan_log_list() {
        return user_loan_log_list;
    }

    /**
     * The card, verification state, current loan and questionnaire for the user.
     */
    public static class ItemBean {
        //额度, 单位分
        private int card_amount;
        private String card_bg;
        private String charge_fee_msg;
        private int check_user_status;
        private String check_user_status_msg;
        private String have_news;
        private String hint_message;
        private LoanInfosBean loan_infos;
        private String loan_market_url;
        private int next_loan_day;
        private QuestionInfoBean question_info;
        private int verify_loan_pass;

        /**
         * Whole fen: 500000 means 5000.00 yuan after dividing by 100. As an int it cannot exceed
         * 2,147,483,647 fen.
         */
        public int getCard_amount() {
            return card_amount;
        }

        public String getCard_bg() {
            return card_bg;
        }

        public String getCharge_fee_msg() {
            return charge_fee_msg;
        }

        /**
         * Numeric status, with check_user_status_msg as its matching text. The codes themselves
         * are not defined in this class.
         */
        public int getCheck_user_status() {
            return check_user_status;
        }

        public String getCheck_user_status_msg() {
            return check_user_status_msg;
        }

        public String getHave_news() {
            return have_news;
        }

        public String getHint_message() {
            return hint_message;
        }

        public LoanInfosBean getLoan_infos() {
            return loan_infos;
        }

        public String getLoan_market_url() {
            return loan_market_url;
        }

        public int getNext_loan_day() {
            return next_loan_day;
        }

        public QuestionInfoBean getQuestion_info() {
            return question_info;
        }

        /**
         * A primitive int, so unlike the String flags elsewhere it never holds null.
         */
        public int getVerify_loan_pass() {
            return verify_loan_pass;
        }

        /**
         * Current-loan block. is_fenqi is an int here, so the installment case is the number 2,
         * while ConfirmLoanBean keeps the same flag as the string "2".
         */
        public static class LoanInfosBean {
            private String header_tip;
            private List<ListsBean> lists;
            private ButtonBean button;
            //2 为分期
            private int is_fenqi;
            private List<FqListBean> fqList;
            /**
             * A float with no unit stated in this class, unlike card_amount.
             */
            private float intoMoney;
            private String loanEndTime;
            private int lastRepaymentD;

            public String getHeader_tip() {
                return header_tip;
            }

            public List<ListsBean> getLists() {
                return lists;
            }

            public ButtonBean getButton() {
                return button;
            }

            public int getIs_fenqi() {
                return is_fenqi;
            }

            public List<FqListBean> getFqList() {
                return fqList;
            }

            public float getIntoMoney() {
                return intoMoney;
            }

            public String getLoanEndTime() {
                return loanEndTime;
            }

            public int getLastRepaymentD() {
                return lastRepaymentD;
            }

            public static class ListsBean {
                private String title;
                private String body;
                private int tag;

                public String getTitle() {
                    return title;
                }

                public String getBody() {
                    return body;
                }

                public int getTag() {
                    return tag;
                }
            }

            /**
             * Action button, with id kept as text and msg as the label.
             */
            public static class ButtonBean {
                private String id;
                private String msg;

                public String getId() {
                    return id;
                }

                public String getMsg() {
                    return msg;
                }
            }

            /**
             * One installment row, with day and money both kept as unparsed text.
             */
            public static class FqListBean {
                private String day;
                private String money;

                public String getDay() {
                    return day;
                }

                public String getMoney() {
                    return money;
                }
            }
        }

        /**
         * Questionnaire prompt: a status flag, two tip lines and the page url, all strings.
         */
        public static class QuestionInfoBean {
            private String question_status;
            private String question_tip1;
            private String question_tip2;
            private String question_url;

            public String getQuestion_status() {
                return question_status;
            }

            public String getQuestion_tip1() {
                return question_tip1;
            }

            public String getQuestion_tip2() {
                return question_tip2;
            }

            public String getQuestion_url() {
                return question_url;
            }
        }
    }

    /**
     * Choices for the loan picker.
     */
    public static class AmountDaysListBean {
        //可选金额, 单位分
        private List<Integer> amounts;
        private List<LendInfoListBean> lend_info_list;

        /**
         * Boxed Integer values in fen, so 100000 is 1000.00 yuan. Unboxing a null element to int
         * throws NullPointerException.
         */
        public List<Integer> getAmounts() {
            return amounts;
        }

        public List<LendInfoListBean> getLend_info_list() {
            return lend_info_list;
        }

        /**
         * One selectable term with its fee and installment flag.
         */
        public static class LendInfoListBean {
            private String day;
            //最高额度借满该期限的费用, 单位分
            private float interest;
            private int is_fenqi;

            public String getDay() {
                return day;
            }

            /**
             * A float of fen. A float holds whole numbers exactly only up to 16,777,216, so larger
             * values may round to a nearby representable fen count.
             */
            public float getInterest() {
                return interest;
            }

            /**
             * Same int convention as LoanInfosBean.is_fenqi.
             */
            public int getIs_fenqi() {
                return is_fenqi;
            }
        }
    }

    /**
     * Banner data with two urls and a needLogin string flag, the same flag type ActivityBean uses.
     */
    public static class IndexImageBean {
        private String url;
        private String reUrl;
        private String needLogin;

        public String getUrl() {
            return url;
        }

        public String getReUrl() {
            return reUrl;
        }

        public String getNeedLogin() {
            return needLogin;
        }
    }
}
