package com.talnelin.lib.device.device.scan;

/**
 * @Description：扫描接口
 */
public interface IScanner {
	/**
	 * @Description:初始化
	 */
	void init();

	/**
	 * @param listener 事件监听接口
	 */
	void addListener(ScanListener listener);

	/**
	 * @param listener 事件监听接口
	 */
	void removeListener(ScanListener listener);

	void startScan();

	void stopScan();

	/**
	 * Continuous state is held in two separate flags, read through isContinueScanning and
	 * isContinue, each with its own setter. Callers such as the scan page clear each one
	 * independently.
	 */
	void toggleContinueScanning();


	/**
	 * @Description: 获取扫描引擎类型
	 */
	int getScanEngineType();

	/**
	 * @Description:获取扫描引擎型号
	 */
	String getScanEngineInfo();

	/**
	 * @Description:设置扫描参数
	 * @param param 扫描参数
	 */
	void setScannerExtra(String param);

	/**
	 * @Description: 获取设备解码型号
	 */
	int getDecoderType();

	/**
	 * @Description:设置扫描结果回传方式
	 * @param type 回传方式
	 */
	void setDataTransferType(int type);

	/**
	 * @Description:设置结果回传
	 * @param enable 接入结果回传
	 */
	void setEnable(boolean enable);

	/**
	 * @Description:设置扫描时间
	 * @param timeout 扫描时间
	 */
	void setLaserOnTime(int timeout);

	/**
	 * @param isContinueScanning 设置持续扫描状态
	 */
	void setContinueScanning(boolean isContinueScanning);

	/**
	 * @param isContinue 设置是否连续扫描
	 */
	void setContinue(boolean isContinue);

	/**
	 * @param continueScanInterval 设置持续扫描时间间隔
	 */
	void setContinueScanInterval(long continueScanInterval);

	/**
	 * @param continueScanExit 是否持续扫描退出,将状态设置为false
	 */
	void setContinueScanExit(boolean continueScanExit);

	void clear();

	/**
	 * @Description: 模拟扫码键
	 */
	void mockScanKey();
	
	/**
	 * 是否持续扫描
	 */
	boolean isContinueScanning();
	
	/**
	 * 是否正在连续扫描
	 * @return continue
	 */
	boolean isContinue();
	
	/**
	 * 是否持续扫描退出
	 * @return continue
	 */
	boolean isContinueScanExit();

}
