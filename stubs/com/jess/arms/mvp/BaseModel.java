// Stand-in for the MVPArms fork's com.jess.arms.mvp.BaseModel (not served here): a model over the repository
// manager, held in the field f.
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel {
    protected IRepositoryManager f;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.f = repositoryManager;
    }
}
