/*
 * Holds fixed bank data for the sign-up screens as two static lists built once, when the class
 * loads. One list pairs each bank's display name and sign-up page address with an icon; the other
 * holds a separate set of image resource IDs. Both getters hand out the same shared list
 * instances, so any change a caller makes is seen by every other caller.
 */
package com.synodor.futures.mvp.ui.hepler;

import com.synodor.futures.R;
import com.synodor.futures.mvp.model.entity.UIBankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankSignDataProvider {
    /**
     * The eleven display names and page addresses, numbered 1 to 11, are passed in that order to
     * createBankInfo below.
     */
    private static final String bankName1 = "中国银行";
    private static final String bankUrl1 = "https://www.broker.example/sign/details_248_18559.html";
    private static final String bankName2 = "工商银行";
    private static final String bankUrl2 = "https://www.broker.example/sign/details_248_18560.html";
    private static final String bankName3 = "建设银行";
    private static final String bankUrl3 ="https://www.broker.example/sign/details_248_18562.html";
    private static final String bankName4 = "交通银行";
    private static final String bankUrl4 = "https://www.broker.example/sign/details_248_18563.html";
    private static final String bankName5 = "招商银行";
    private static final String bankUrl5 = "https://www.broker.example/sign/details_248_18568.html";
    private static final String bankName6 = "农业银行";
    private static final String bankUrl6 = "https://www.broker.example/sign/details_248_18565.html";
    private static final String bankName7 = "兴业银行";
    private static final String bankUrl7 = "https://www.broker.example/sign/details_248_18567.html";
    private static final String bankName8 = "浦发银行";
    private static final String bankUrl8 = "https://www.broker.example/sign/details_248_18566.html";
    private static final String bankName9 = "民生银行";
    private static final String bankUrl9 = "https://www.broker.example/sign/details_248_18564.html";
    private static final String bankName10 = "光大银行";
    private static final String bankUrl10 = "https://www.broker.example/sign/details_248_18561.html";
    private static final String bankName11 = "中信银行";
    private static final String bankUrl11 ="https://www.broker.example/sign/details_248_18569.html";

    /**
     * This getter sits above the field declaration, but it only runs after class loading, by which
     * time the static block has filled the list.
     */
    public static List<Integer> getBankImageIds() {
        return bankImageIds;
    }

    // Name, sign-up page and icon of each supported bank
    private static List<UIBankInfo> bankInfos = new ArrayList<>();
    static {
        // Entries are appended in the order bank 1 to bank 11, so getBankInfos returns eleven
        // items in exactly this sequence.
        bankInfos.add(createBankInfo(bankName1,bankUrl1, R.mipmap.ic_china_bank));
        bankInfos.add(createBankInfo(bankName2,bankUrl2, R.mipmap.ic_icbc_bank));
        bankInfos.add(createBankInfo(bankName3,bankUrl3, R.mipmap.ic_ccb_bank));
        bankInfos.add(createBankInfo(bankName4,bankUrl4, R.mipmap.ic_bcm_bank));
        bankInfos.add(createBankInfo(bankName5,bankUrl5, R.mipmap.ic_cmb_bank));
        bankInfos.add(createBankInfo(bankName6,bankUrl6, R.mipmap.ic_abc_bank));
        bankInfos.add(createBankInfo(bankName7,bankUrl7, R.mipmap.ic_cib_bank));
        bankInfos.add(createBankInfo(bankName8,bankUrl8, R.mipmap.ic_spdb_bank));
        bankInfos.add(createBankInfo(bankName9,bankUrl9, R.mipmap.ic_cmbc_bank));
        bankInfos.add(createBankInfo(bankName10,bankUrl10, R.mipmap.ic_ceb_bank));
        bankInfos.add(createBankInfo(bankName11,bankUrl11, R.mipmap.ic_cncb_bank));
    }

    /**
     * Eleven image resource IDs, added in a fixed order; this list is built independently of
     * bankInfos.
     */
    private static List<Integer> bankImageIds = new ArrayList<>();
    static {
        bankImageIds.add(R.mipmap.zg);
        bankImageIds.add(R.mipmap.gs);
        bankImageIds.add(R.mipmap.js);
        bankImageIds.add(R.mipmap.jt);
        bankImageIds.add(R.mipmap.zs);
        bankImageIds.add(R.mipmap.ny);
        bankImageIds.add(R.mipmap.xy);
        bankImageIds.add(R.mipmap.pf);
        bankImageIds.add(R.mipmap.ms);
        bankImageIds.add(R.mipmap.gd);
        bankImageIds.add(R.mipmap.zx);
    }

    /**
     * Fills a fresh UIBankInfo from the three values; every entry in bankInfos is built through
     * this method.
     */
    private static UIBankInfo createBankInfo(String name,String url,Integer resource){
        UIBankInfo uiBankInfo = new UIBankInfo();
        uiBankInfo.setBankName(name);
        uiBankInfo.setBankResoure(resource);
        uiBankInfo.setBankSignUrl(url);
        return uiBankInfo;
    }

    /**
     * Returns the live static list rather than a copy.
     */
    public static List<UIBankInfo> getBankInfos() {
        return bankInfos;
    }
}
