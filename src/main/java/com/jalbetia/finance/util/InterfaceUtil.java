/*
 * Builds Comparator objects for sorting two kinds of list entries, picking the compared field and
 * the direction from an integer code. createSortComparator handles AgencyHistoryDxzfListEntity
 * with codes 1 to 8: each odd code sorts ascending, and the even code after it sorts the same
 * field descending. Its sortType argument picks between two sets of fields.
 * createLastedDzComparator handles LastedDzItem with codes 101 to 104. Each call returns a new
 * anonymous comparator that keeps no state but the captured sortType, and text fields are parsed
 * with UtilString.parseDouble on every comparison; an unknown code yields null, so callers must
 * check the result before sorting with it.
 */
package com.jalbetia.finance.util;

import com.jalbetia.finance.model.dxzf.AgencyHistoryDxzfListEntity;
import com.jalbetia.finance.model.homeindex.LastedDzItem;

import java.util.Comparator;

/**
 * Holds only static factory methods, and nothing is stored between calls.
 */
public class InterfaceUtil {

    /**
     * 可以排序的数据：日期、收益率、收益、规模
     *
     * @param field    排序方式（1-8），其他值返回 null
     * @param sortType 为 1 时按待申购的字段排序，否则按待认缴、待缴款的字段排序
     */

    public static Comparator<AgencyHistoryDxzfListEntity> createSortComparator(int field, final int sortType) {

        // The switch has no default branch, so any field other than 1 to 8 leaves this null and
        // the method returns null.
        Comparator<AgencyHistoryDxzfListEntity> comparator = null;
        // Cases pair up over one field: 1/2 dates, 3/4 rates or prices, 5/6 profits, 7/8 amounts.
        // For the same two items the even case returns the opposite sign of the odd case, apart
        // from how missing values are handled in 5/6 and 7/8.
        switch (field) {
            case 1:
                comparator = new Comparator<AgencyHistoryDxzfListEntity>() { //日期升序
                    public int compare(AgencyHistoryDxzfListEntity lhs, AgencyHistoryDxzfListEntity rhs) {
                        // The -1 seed is never returned, because each of the three branches below
                        // assigns result.
                        int result = -1;
                        // sortType must be final so the anonymous class can read it, so one
                        // comparator uses the same field set for its whole life.
                        if (sortType == 1) {        //待申购
                            // Only a strictly smaller lhs gives -1. Equal dates give 0.
                            if (lhs.dateNotice.compareTo(rhs.dateNotice) < 0) {
                                result = -1;
                            } else if (lhs.dateNotice.compareTo(rhs.dateNotice) > 0) {
                                result = 1;
                            } else {
                                result = 0;
                            }
                        } else {                //待认缴，待缴款
                            // Any sortType other than 1, including 0 or negative values, compares
                            // the subscribe date instead of the notice date.
                            if (lhs.dateSubscribe.compareTo(rhs.dateSubscribe) < 0) {
                                result = -1;
                            } else if (lhs.dateSubscribe.compareTo(rhs.dateSubscribe) > 0) {
                                result = 1;
                            } else {
                                result = 0;
                            }
                        }
                        return result;
                    }
                };
                break;
            case 2:                                         //日期降序
                comparator = new Comparator<AgencyHistoryDxzfListEntity>() {

                    public int compare(AgencyHistoryDxzfListEntity lhs, AgencyHistoryDxzfListEntity rhs) {

                        int result = -1;
                        if (sortType == 1) {        //待申购
                            // The signs are reversed here: a smaller notice date returns 1, so the
                            // later date is placed first.
                            if (lhs.dateNotice.compareTo(rhs.dateNotice) < 0) {
                                result = 1;
                            } else if (lhs.dateNotice.compareTo(rhs.dateNotice) > 0) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else {                //待认缴，待缴款
                            if (lhs.dateSubscribe.compareTo(rhs.dateSubscribe) < 0) {
                                result = 1;
                            } else if (lhs.dateSubscribe.compareTo(rhs.dateSubscribe) > 0) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        }
                        return result;
                    }
                };
                break;
            case 3:                                     //收益率升序
                comparator = new Comparator<AgencyHistoryDxzfListEntity>() {
                    public int compare(AgencyHistoryDxzfListEntity lhs, AgencyHistoryDxzfListEntity rhs) {
                        int result = -1;
                        if (sortType == 1) {        //待申购
                            // dxzfPriceRate is compared directly as a number, with no parsing and
                            // no default.
                            if (lhs.dxzfPriceRate < rhs.dxzfPriceRate) {
                                result = -1;
                            } else if (lhs.dxzfPriceRate > rhs.dxzfPriceRate) {
                                result = 1;
                            } else {
                                result = 0;
                            }
                        } else {                //待认缴，待缴款
                            // priceSubscribe is text, parsed with 0 passed as the default, so an
                            // unparsable price ties with a real price of 0 rather than being moved
                            // to either end.
                            if (UtilString.parseDouble(lhs.priceSubscribe, 0) < UtilString.parseDouble(rhs.priceSubscribe, 0)) {
                                result = -1;
                            } else if (UtilString.parseDouble(lhs.priceSubscribe, 0) > UtilString.parseDouble(rhs.priceSubscribe, 0)) {
                                result = 1;
                            } else {
                                result = 0;
                            }
                        }
                        return result;
                    }
                };
                break;
            case 4:                                     //收益率降序
                comparator = new Comparator<AgencyHistoryDxzfListEntity>() {

                    public int compare(AgencyHistoryDxzfListEntity lhs, AgencyHistoryDxzfListEntity rhs) {
                        int result = -1;
                        if (sortType == 1) {        //待申购
                            if (lhs.dxzfPriceRate < rhs.dxzfPriceRate) {
                                result = 1;
                            } else if (lhs.dxzfPriceRate > rhs.dxzfPriceRate) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else {                //待认缴，待缴款
                            // This uses the same default of 0 as case 3, so in descending order
                            // unparsed prices sit among the zeros, after every positive price.
                            if (UtilString.parseDouble(lhs.priceSubscribe, 0) < UtilString.parseDouble(rhs.priceSubscribe, 0)) {
                                result = 1;
                            } else if (UtilString.parseDouble(lhs.priceSubscribe, 0) > UtilString.parseDouble(rhs.priceSubscribe, 0)) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        }
                        return result;
                    }
                };
                break;
            case 5:                                     //收益升序
                comparator = new Comparator<AgencyHistoryDxzfListEntity>() {

                    public int compare(AgencyHistoryDxzfListEntity lhs, AgencyHistoryDxzfListEntity rhs) {
                        int result = -1;
                        if (sortType == 1) {        //待申购
                            // -100000 is passed as the default and marks missing data in the remap
                            // below.
                            double lhsValue = UtilString.parseDouble(lhs.profitRateLimitlessMonth, -100000);          //预计收益率（无期限）月
                            double rhsValue = UtilString.parseDouble(rhs.profitRateLimitlessMonth, -100000);

                            // 无数据的默认值取绝对值，使其排在升序末尾
                            lhsValue = (lhsValue == -100000) ? Math.abs(lhsValue) : lhsValue;
                            rhsValue = (rhsValue == -100000) ? Math.abs(rhsValue) : rhsValue;
                            // Example: 2.5, a missing value and 1.0 become 2.5, 100000 and 1.0 and
                            // sort as 1.0, 2.5, missing. A parsed value above 100000 still sorts
                            // after the missing ones, and a real value of exactly -100000 is
                            // treated as missing.
                            if (lhsValue < rhsValue) {
                                result = -1;
                            } else if (lhsValue > rhsValue) {
                                result = 1;
                            } else {
                                result = 0;
                            }
                        } else {                //待认缴，待缴款
                            double lhsValue = UtilString.parseDouble(lhs.amountMoneySubscribe, -100000);          //预计收益
                            double rhsValue = UtilString.parseDouble(rhs.amountMoneySubscribe, -100000);

                            // This applies the same remap as the notice branch, here to
                            // amountMoneySubscribe.
                            lhsValue = (lhsValue == -100000) ? Math.abs(lhsValue) : lhsValue;
                            rhsValue = (rhsValue == -100000) ? Math.abs(rhsValue) : rhsValue;
                            if (lhsValue < rhsValue) {
                                result = -1;
                            } else if (lhsValue > rhsValue) {
                                result = 1;
                            } else {
                                result = 0;
                            }
                        }
                        return result;
                    }
                };
                break;
            case 6:                                     //收益降序
                comparator = new Comparator<AgencyHistoryDxzfListEntity>() {

                    public int compare(AgencyHistoryDxzfListEntity lhs, AgencyHistoryDxzfListEntity rhs) {
                        int result = -1;
                        if (sortType == 1) {        //待申购
                            // There is no remap in descending order: a missing value stays at
                            // -100000, below normal values, so it already lands at the end.
                            double lhsValue = UtilString.parseDouble(lhs.profitRateLimitlessMonth, -100000);          //预计收益率（无期限）月
                            double rhsValue = UtilString.parseDouble(rhs.profitRateLimitlessMonth, -100000);

                            if (lhsValue < rhsValue) {
                                result = 1;
                            } else if (lhsValue > rhsValue) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else {                //待认缴，待缴款
                            double lhsValue = UtilString.parseDouble(lhs.amountMoneySubscribe, -100000);          //预计收益
                            double rhsValue = UtilString.parseDouble(rhs.amountMoneySubscribe, -100000);

                            if (lhsValue < rhsValue) {
                                result = 1;
                            } else if (lhsValue > rhsValue) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        }
                        return result;
                    }
                };
                break;
            case 7:                                     //规模升序
                comparator = new Comparator<AgencyHistoryDxzfListEntity>() {

                    public int compare(AgencyHistoryDxzfListEntity lhs, AgencyHistoryDxzfListEntity rhs) {
                        int result = -1;
                        // Cases 7 and 8 ignore sortType and always compare amountMoney.
                        double lhsValue = UtilString.parseDouble(lhs.amountMoney, -100000);
                        double rhsValue = UtilString.parseDouble(rhs.amountMoney, -100000);

                        // This is the same remap as case 5, so missing amounts come last in
                        // ascending order.
                        lhsValue = (lhsValue == -100000) ? Math.abs(lhsValue) : lhsValue;
                        rhsValue = (rhsValue == -100000) ? Math.abs(rhsValue) : rhsValue;
                        if (lhsValue < rhsValue) {
                            result = -1;
                        } else if (lhsValue > rhsValue) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                        return result;
                    }
                };
                break;
            case 8:                                         //规模降序
                comparator = new Comparator<AgencyHistoryDxzfListEntity>() {

                    public int compare(AgencyHistoryDxzfListEntity lhs, AgencyHistoryDxzfListEntity rhs) {
                        int result = -1;
                        // No remap is needed here, because the -100000 default already sorts last
                        // when descending. Each side is parsed once more in the else-if test, with
                        // the same result.
                        if (UtilString.parseDouble(lhs.amountMoney, -100000) < UtilString.parseDouble(rhs.amountMoney, -100000)) {
                            result = 1;
                        } else if (UtilString.parseDouble(lhs.amountMoney, -100000) > UtilString.parseDouble(rhs.amountMoney, -100000)) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                        return result;
                    }
                };
                break;
        }
        return comparator;
    }


    /**
     * 可以排序的数据：收益率、涨幅
     *
     * @param field    排序规则（101-104），其他值返回 null
     * @param sortType 暂时没用到
     */
    public static Comparator<LastedDzItem> createLastedDzComparator(int field, final int sortType) {

        // As in createSortComparator, a field outside 101 to 104 leaves this null. None of the
        // comparators below reads sortType.
        Comparator<LastedDzItem> comparator = null;
        switch (field) {
            case 101:
                comparator = new Comparator<LastedDzItem>() {              //涨幅升序
                    @Override
                    public int compare(LastedDzItem lhs, LastedDzItem rhs) {
                        int result = -1;
                        // This case has no remap, so in this ascending order entries that fall
                        // back to -100000 come first.
                        double lhsValue = UtilString.parseDouble(lhs.part2Value, -100000);
                        double rhsValue = UtilString.parseDouble(rhs.part2Value, -100000);
                        if (lhsValue < rhsValue) {
                            result = -1;
                        } else if (lhsValue > rhsValue) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                        return result;
                    }
                };
                break;
            case 102:                                                     //涨幅降序
                comparator = new Comparator<LastedDzItem>() {
                    @Override
                    public int compare(LastedDzItem lhs, LastedDzItem rhs) {
                        int result = -1;
                        // This is descending over part2Value, so entries that fall back to -100000
                        // come last.
                        double lhsValue = UtilString.parseDouble(lhs.part2Value, -100000);
                        double rhsValue = UtilString.parseDouble(rhs.part2Value, -100000);
                        if (lhsValue < rhsValue) {
                            result = 1;
                        } else if (lhsValue > rhsValue) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                        return result;
                    }
                };
                break;
            case 103:                                                     //收益率升序
                comparator = new Comparator<LastedDzItem>() {
                    @Override
                    public int compare(LastedDzItem lhs, LastedDzItem rhs) {

                        int result = -1;

                        // Cases 103 and 104 compare part3Value instead and otherwise match 101 and
                        // 102 line for line.
                        double lhsValue = UtilString.parseDouble(lhs.part3Value, -100000);
                        double rhsValue = UtilString.parseDouble(rhs.part3Value, -100000);

                        if (lhsValue < rhsValue) {
                            result = -1;
                        } else if (lhsValue > rhsValue) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                        return result;
                    }
                };
                break;
            case 104:                                                        //收益率降序
                comparator = new Comparator<LastedDzItem>() {

                    @Override
                    public int compare(LastedDzItem lhs, LastedDzItem rhs) {

                        int result = -1;

                        double lhsValue = UtilString.parseDouble(lhs.part3Value, -100000);
                        double rhsValue = UtilString.parseDouble(rhs.part3Value, -100000);

                        // Equal values take the final branch and return 0; a NaN on either side
                        // would fail both tests and return 0 as well.
                        if (lhsValue < rhsValue) {
                            result = 1;
                        } else if (lhsValue > rhsValue) {
                            result = -1;
                        } else {
                            result = 0;
                        }

                        return result;
                    }
                };
                break;
        }
        return comparator;
    }
}
