package com.jalbetia.finance.fragment.shareholder;

import android.support.v4.app.Fragment;

import com.jalbetia.finance.fragment.ShareHolderFragment;
import com.jalbetia.finance.util.UtilLog;

import java.util.ArrayList;

/**
 * Serves two tab sets. The holder constructor feeds shareholder pages; the profits constructor
 * feeds profit pages filtered by season type.
 */
public class FragmentAdapter implements FragmentNavigatorAdapter{
    private String[] titles;
    private ArrayList<SeasonProfit> profits;

    private String profitType;
    private int holderId;
    private int mode;
    private String stockCode;
    private String stockName;
    /**
     * Read each time getItem builds a profit page, so set it before the navigator first asks for a
     * fragment.
     */
    public void setProfitType(String type){
        this.profitType = type;
    }


    public FragmentAdapter(String[] titles, int holderId, int mode, String stockCode, String stockName) {
        this.titles = titles;
        this.holderId = holderId;
        this.mode = mode;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    public FragmentAdapter(String[] titles, ArrayList<SeasonProfit> profits) {
        this.titles = titles;
        this.profits = profits;
    }

    /**
     * Keeps the original order and returns an empty list when nothing matches. type must be
     * non-null.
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
        // Exactly three titles selects shareholder mode. In that mode profits is null, so the
        // profit branches below must not be reached. Positions are passed on as 1-based.
        if(titles.length == 3){
            return ShareHolderFragment.newInstance(holderId,position+1, stockCode, stockName);
        }
        // Tabs 0 and any beyond 4 show every season; tabs 1 to 4 show one season type each.
        switch (position) {
            case 0:
                return FinanceProfitFragment.newInstance(profits, 0, profitType, stockName);
            case 1:
                return FinanceProfitFragment.newInstance(filterByType("A",profits),1, profitType, stockName);
            case 2:
                return FinanceProfitFragment.newInstance(filterByType("S1",profits), position,  profitType, stockName);
            case 3:
                return FinanceProfitFragment.newInstance(filterByType("Q1",profits),position,  profitType, stockName);
            case 4:
                return FinanceProfitFragment.newInstance(filterByType("Q3",profits),position,  profitType, stockName);
            default:
                return FinanceProfitFragment.newInstance(profits, position, profitType, stockName);
        }
    }

    @Override
    public String getPageTitle(int position) {
        return titles[position];
    }
}
