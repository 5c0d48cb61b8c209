// Stand-in for the host platform's maintenance request. Its fields are kept by name in a concurrent
// map, since the provision threads of one run share one Detail.
package com.torravio.dto.management;

import com.torravio.dto.GeneralRequest;
import com.torravio.dto.GeneralResponse;
import com.torravio.dto.financial.FinancialRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Detail extends GeneralRequest {

	private static final long serialVersionUID = 1L;

	private final Map<String, Field> fields = new ConcurrentHashMap<String, Field>();

	private GeneralResponse response;

	public Field findFieldByName(String pName) {
		return fields.get(pName);
	}

	public void addField(Field pField) {
		fields.put(pField.getName(), pField);
	}

	public GeneralResponse getResponse() {
		return response;
	}

	public void setResponse(GeneralResponse pResponse) {
		response = pResponse;
	}

	public FinancialRequest toFinancialRequest() {
		FinancialRequest request = new FinancialRequest();
		for (Field field : fields.values())
			request.put(field.getName(), field.getStringValue());
		return request;
	}

}
