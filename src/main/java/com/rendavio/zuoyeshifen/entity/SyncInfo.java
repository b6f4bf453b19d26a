/*
 * Bundles seven record lists, one per entity type, into a single holder with a getter and setter
 * for each and no other logic.
 */
package com.rendavio.zuoyeshifen.entity;

import java.util.List;

public class SyncInfo {
    //同步信息
    private  static  final  long serialVersionUID = 1L;

    /**
     * Every list starts as null, and setters store the caller's list without copying. A getter
     * therefore returns that same instance, and changes made through either reference show in
     * both; readers must null-check any list that was never set.
     */
    private List<TbWorker> tbWorkers;
    private  List<TbTask> tbTasks;
    private  List<TbTaskWorker> tbTaskWorkers;
    private  List<TbTaskSort> tbTaskSorts;
    private  List<TbAwardExchange> tbAwardExchanges;
    private  List<TbAwardSort> tbAwardSorts;
    private  List<TbStar> tbStars;


    public List<TbWorker> getTbWorkers() {
        return tbWorkers;
    }

    public void setTbWorkers(List<TbWorker> tbWorkers) {
        this.tbWorkers = tbWorkers;
    }

    public List<TbTask> getTbTasks() {
        return tbTasks;
    }

    public void setTbTasks(List<TbTask> tbTasks) {
        this.tbTasks = tbTasks;
    }

    public List<TbTaskWorker> getTbTaskWorkers() {
        return tbTaskWorkers;
    }

    public void setTbTaskWorkers(List<TbTaskWorker> tbTaskWorkers) {
        this.tbTaskWorkers = tbTaskWorkers;
    }

    public List<TbTaskSort> getTbTaskSorts() {
        return tbTaskSorts;
    }

    public void setTbTaskSorts(List<TbTaskSort> tbTaskSorts) {
        this.tbTaskSorts = tbTaskSorts;
    }

    public List<TbAwardExchange> getTbAwardExchanges() {
        return tbAwardExchanges;
    }

    public void setTbAwardExchanges(List<TbAwardExchange> tbAwardExchanges) {
        this.tbAwardExchanges = tbAwardExchanges;
    }

    public List<TbAwardSort> getTbAwardSorts() {
        return tbAwardSorts;
    }

    public void setTbAwardSorts(List<TbAwardSort> tbAwardSorts) {
        this.tbAwardSorts = tbAwardSorts;
    }

    public List<TbStar> getTbStars() {
        return tbStars;
    }

    public void setTbStars(List<TbStar> tbStars) {
        this.tbStars = tbStars;
    }
}
