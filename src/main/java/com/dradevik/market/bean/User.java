/*
 * Keeps the logged-in account's credentials, session token, shop id and bound shops. The current
 * shop is set separately and held privately behind accessors.
 */
package com.dradevik.market.bean;

import com.dradevik.market.util.Rc4;

import java.util.ArrayList;

public class User {

	/**
	 * 手机号码
	 */
	public String mobile;
	
	/**
	 * 登陆密码
	 */
	public String pwd;

	/**
	 * session。登陆后生成
	 */
	public String tokenId;
	
	/**
	 * 如果已绑定店铺，则为当前店铺id，未绑定为-1；
	 */
	public int sid;
	
	/**
	 * 绑定的店铺列表
	 */
	public ArrayList<BindShop> mBindShops;
	
	/**
	 * 当前绑定的店铺，可能时在绑定店铺列表中的一个
	 */
	private BindShop mBindShop; 

	public BindShop getCurrentBindShop() {
		return mBindShop;
	}

	public void setCurrentBindShop(BindShop mBindShop) {
		this.mBindShop = mBindShop;
	}
	
	/**
	 * 在每个请求中rc4pwd为密码+的值为timestamp
	 * 
	 * @param timeStamp
	 */
	public String getDDRc4Pwd(String timeStamp) {
		// Passes pwd and the caller's timestamp to Rc4.crypt and returns its result unchanged.
		return Rc4.crypt(pwd,timeStamp);
	}
}
