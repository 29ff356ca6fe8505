package com.zaldatro.nms.admin;

/**
 *
 * Dialog情報を取得
 */
public interface TableDialogInfo {
	/**
	 * 初期化
	 */
	public void init();

	/**
	 * Dialog情報を更新、データ取得
	 * @param type 更新のタイプ
	 * @return 処理実行結果
	 */
	public boolean doDialogInfo(String type);

	/**
	 * チェック処理実行
	 * @param type 更新のタイプ
	 * @return チェック処理実行結果
	 */
	public boolean CheckDialogInfo(String type);
}
