// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.ISyringe (the arouter-api AAR is not used
// here): what each generated *$$ARouter$$Autowired class implements to fill a target's @Autowired fields.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
