// Stand-in for ARouter's com.alibaba.android.arouter.facade.service.SerializationService (the arouter-api AAR is not
// used here): the service that would turn object-typed @Autowired extras from JSON. Only the type is looked up here.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
