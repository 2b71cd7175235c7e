/*
 * Supplies the tab fragments that FragmentNavigator shows, in one of two modes chosen by the title
 * count. Three titles give ShareHolderFragment pages for one holder. Any other count gives
 * FinanceProfitFragment pages, each fed a season-type slice of the profit list. getPageTitle also
 * serves as the navigator's fragment tag, so titles must be distinct.
 */
package com.jalbetia.finance.fragment.shareholder;

import android.support.v4.app.Fragment;

import com.jalbetia.finance.fragment.ShareHolderFragment;
import com.jalbetia.finance.util.UtilLog;

import java.util.ArrayList;

public class FragmentAdapter implements FragmentNavigatorAdapter{
    private String[] titles;
    private ArrayList<SeasonProfit> profits;

    private String listcoName;
    private int holderId;
    private int mode;
    private String apiMethod;
    private String listcoCode;
    public void setListcoName(String listcoName){
        this.listcoName = listcoName;
    }


    /**
     * Shareholder-mode constructor; profits stays null, so it pairs with exactly three titles.
     */
    public FragmentAdapter(String[] titles, int holderId, int mode, String apiMethod, String listcoCode) {
        this.titles = titles;
        this.holderId = holderId;
        this.mode = mode;
        this.apiMethod = apiMethod;
        this.listcoCode = listcoCode;
    }

    /**
     * Profit-mode constructor; listcoCode stays null, and listcoName stays null until
     * setListcoName is called before getItem.
     */
    public FragmentAdapter(String[] titles, ArrayList<SeasonProfit> profits) {
        this.titles = titles;
        this.profits = profits;
    }

    /**
     * Keeps list order and drops entries whose seasonType is null, because equals is called on the
     * given type.
     */
    private ArrayList<SeasonProfit> filterByType(String type, ArrayList<SeasonProfit> profitlist){
        ArrayList<SeasonProfit> filtered = new ArrayList<SeasonProfit>();
        for(SeasonProfit p : profitlist){
            if(type.equals(p.seasonType)){
                filtered.add(p);
            }
        }
        return filtered;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        UtilLog.logError("fragmentprofit","position: "+position);
        if(titles.length == 3){
            // Shareholder pages are numbered from 1, so position 0 requests page 1.
            return ShareHolderFragment.newInstance(holderId,position+1, apiMethod, listcoCode);
        }
        // Tab 0 and any position past 4 show every profit; tabs 1 to 4 show only entries with
        // seasonType "A", "S1", "Q1" and "Q3" respectively.
        switch (position) {
            case 0:
                return FinanceProfitFragment.newInstance(profits, 0, listcoName, listcoCode);
            case 1:
                return FinanceProfitFragment.newInstance(filterByType("A",profits),1, listcoName, listcoCode);
            case 2:
                return FinanceProfitFragment.newInstance(filterByType("S1",profits), position,  listcoName, listcoCode);
            case 3:
                return FinanceProfitFragment.newInstance(filterByType("Q1",profits),position,  listcoName, listcoCode);
            case 4:
                return FinanceProfitFragment.newInstance(filterByType("Q3",profits),position,  listcoName, listcoCode);
            default:
                return FinanceProfitFragment.newInstance(profits, position, listcoName, listcoCode);
        }
    }

    @Override
    public String getPageTitle(int position) {
        return titles[position];
    }
}
