/*
 * Serializable description of one level strategy: a completion count, a description, formula text,
 * an icon path, a limit and a name. These are public fields that also have plain getters and
 * setters.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 等级策略
 */
public class LevelStrategyBean implements Serializable{

	/**
	 * 完成任务次数
	 */
	public int finishTimes;
	/**
	 * 策略描述
	 */
	public String strategyDesc;
	/**
	 * 策略公式
	 */
	public String strategyFormula;
	/**
	 * 策略图标路径
	 */
	public String strategyIcon;
	/**
	 * 策略上限
	 */
	public int strategyLimit;
	/**
	 * 策略名称
	 */
	public String strategyName;

	public int getFinishTimes() {
		return finishTimes;
	}

	public String getStrategyDesc() {
		return strategyDesc;
	}

	/**
	 * Returns the formula as stored text; nothing here evaluates it.
	 */
	public String getStrategyFormula() {
		return strategyFormula;
	}

	/**
	 * Returns the icon path as stored; it is not resolved or checked here.
	 */
	public String getStrategyIcon() {
		return strategyIcon;
	}

	public int getStrategyLimit() {
		return strategyLimit;
	}

	public String getStrategyName() {
		return strategyName;
	}

	/**
	 * finishTimes and strategyLimit are independent ints, so any value is accepted here, including
	 * a negative one or one above strategyLimit.
	 */
	public void setFinishTimes(int finishTimes) {
		this.finishTimes = finishTimes;
	}

	public void setStrategyDesc(String strategyDesc) {
		this.strategyDesc = strategyDesc;
	}

	public void setStrategyFormula(String strategyFormula) {
		this.strategyFormula = strategyFormula;
	}

	public void setStrategyIcon(String strategyIcon) {
		this.strategyIcon = strategyIcon;
	}

	/**
	 * Stores the limit unchanged; it is not compared with finishTimes.
	 */
	public void setStrategyLimit(int strategyLimit) {
		this.strategyLimit = strategyLimit;
	}

	public void setStrategyName(String strategyName) {
		this.strategyName = strategyName;
	}

}
