/*
 * Serializable holder for a user row: numeric id, user id, password value and token, with plain
 * accessors and no checks.
 */
package com.rendavio.zuoyeshifen.entity;

import java.io.Serializable;

/**
 * 用户 实体类
 */
public class TbUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long    oid;

	private String    userId;

	/** 密码（MD5） */
	private String    password;

	/** 登录后服务器发放的令牌 */
	private String    token;

	public void setOid(Long oid)
	{
		this.oid = oid;
	}

	public Long getOid()
	{
		return oid;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getPassword()
	{
		return password;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public String getToken()
	{
		return token;
	}
}
