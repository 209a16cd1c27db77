// Stand-in for the MVPArms fork's com.jess.arms.mvp.BaseModel (not served here): a model over the repository
// manager, held in the field mRepositoryManager.
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }
}
