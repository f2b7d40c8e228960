/*
 * Builds one table request step by step through chained calls, then sends it through the AkSupa
 * client. Each chained call only records state: filter conditions with their and/or tag, select
 * options such as columns, order, range, count and head, the values to write, the page, and the
 * chosen action. execute() turns the conditions into a query string through _buildFilter and
 * branches on the action. The select branch also works out total, page, limit and hasmore.
 * executeAs() runs execute() and converts the returned rows to a target type. Filters and the
 * action call can come in any order before execute().
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Object
import io.dcloud.uts.RegExpExecArray
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * Supabase 查询构建器，提供链式 API
 */
open class AkSupaQueryBuilder : IUTSSourceMap {
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("AkSupaQueryBuilder", "components/supadb/aksupa.uts", 44, 14)
	}
	
	private var _supa: AkSupa
	private var _table: String
	/**
	 * Object-style filter set by where(); _buildFilter uses it only when no chained condition and
	 * no or string exist.
	 */
	private var _filter: UTSJSONObject? = null
	/**
	 * Options handed to AkSupa.select: columns, order, limit, range, count, head and single; the
	 * other actions ignore them.
	 */
	private var _options: AkSupaSelectOptions = AkSupaSelectOptions()
	/**
	 * Write payload stored by values(), insert() or update(); the insert and update branches read
	 * it, and the other branches ignore it.
	 */
	private var _values: Any? = null
	/**
	 * Set by single(); execute() turns it into options.single and defaults limit to 1, and only in
	 * the select branch.
	 */
	private var _single: Boolean = false
	
	// 链式 filter 相关
	private var _conditions: UTSArray<AkSupaCondition> = UTSArray()
	/**
	 * Logic tag given to the next condition only; _addCond resets it to "and" after each push.
	 */
	private var _nextLogic: String = "and"
	/**
	 * When null, execute() falls to its default branch, a plain select without the count handling.
	 */
	private var _action: String? = null // select | insert | update | delete | rpc
	/**
	 * Raw text put inside or=(...) as it stands, with no encoding, so it must already be in
	 * field.op.value form, e.g. "a.eq.1,b.eq.2".
	 */
	private var _orString: String? = null
	private var _rpcFunction: String? = null
	private var _rpcParams: UTSJSONObject? = null
	/**
	 * One-based page used by limit() to compute the row range and by execute() for hasmore.
	 */
	private var _page: Number = 1
	
	constructor(supa: AkSupa, table: String) {
		this._supa = supa
		this._table = table
	}
	
	// ---------- 运算符方法 ----------
	open fun eq(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "eq", value)
	}
	
	open fun neq(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "neq", value)
	}
	
	open fun gt(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "gt", value)
	}
	
	open fun gte(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "gte", value)
	}
	
	open fun lt(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "lt", value)
	}
	
	open fun lte(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "lte", value)
	}
	
	open fun like(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "like", value)
	}
	
	open fun ilike(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "ilike", value)
	}
	
	/**
	 * The array is kept as an array so _buildFilter can render it as in.(a,b) with each element
	 * encoded on its own.
	 */
	open fun `in`(field: String, value: UTSArray<Any>): AkSupaQueryBuilder {
		return this._addCond(field, "in", value)
	}
	
	/**
	 * A null value is stored as the string "null", which _buildFilter renders as field=is.null.
	 */
	open fun `is`(field: String, value: Any?): AkSupaQueryBuilder {
		return this._addCond(field, "is", value)
	}
	
	/**
	 * An array becomes a brace set through _arrToSet, e.g. ["x","y"] gives "{x,y}", and that whole
	 * string is URL-encoded later.
	 */
	open fun contains(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "cs", this._arrToSet(value))
	}
	
	open fun containedBy(field: String, value: Any): AkSupaQueryBuilder {
		return this._addCond(field, "cd", this._arrToSet(value))
	}
	
	/**
	 * Only arrays are rewritten; any other value passes through unchanged, and elements are
	 * stringified with _valToStr.
	 */
	private fun _arrToSet(value: Any): Any {
		if (UTSArray.isArray(value)) {
			return "{" + (value as UTSArray<Any>).map({ x: Any -> this._valToStr(x) }).join(",") + "}"
		}
		return value
	}
	
	/**
	 * Two forms: not(f, v) stores op "not" with value v, and not(f, "in", [1,2]) stores op
	 * "not.in", rendered as f=not.in.(1,2). A null third argument always gives the two-argument
	 * form.
	 */
	open fun not(field: String, opOrValue: Any, value: Any? = null): AkSupaQueryBuilder {
		if (value != null) {
			val combinedOp = "not." + opOrValue.toString(10)
			return this._addCond(field, combinedOp, value)
		}
		return this._addCond(field, "not", opOrValue)
	}
	
	// ---------- 逻辑组合 ----------
	open fun and(): AkSupaQueryBuilder {
		this._nextLogic = "and"
		return this
	}
	
	/**
	 * A string replaces any earlier or string. A null argument instead flags the next chained
	 * condition as "or".
	 */
	open fun or(str: String?): AkSupaQueryBuilder {
		if (UTSAndroid.`typeof`(str) == "string") {
			this._orString = str
		} else {
			this._nextLogic = "or"
		}
		return this
	}
	
	/**
	 * Normalises and stores one condition. Null becomes "null", while arrays, numbers, booleans
	 * and strings keep their type. Other values go through toString, and "" is used if that
	 * throws.
	 */
	private fun _addCond(afield: String, op: String, value: Any?): AkSupaQueryBuilder {
		// The field name is percent-encoded once here, so _buildFilter uses it without encoding it
		// again.
		val field: String = UTSAndroid.consoleDebugError(encodeURIComponent(afield), " at components/supadb/aksupa.uts:109")!!
		var safeValue: Any? = value
		if (value == null) {
			safeValue = "null"
		} else if (UTSArray.isArray(value)) {
			// 保留数组类型，供 'in' 使用
			safeValue = value
		} else if (UTSAndroid.`typeof`(value) === "number") {
			// 保持数字类型
			safeValue = value
		} else if (UTSAndroid.`typeof`(value) === "boolean") {
			// 保持布尔类型
			safeValue = value
		} else if (UTSAndroid.`typeof`(value) !== "string") {
			// 其他非字符串类型转为字符串
			try {
				safeValue = value.toString_number_nullable(10)
			} catch (e: Throwable) {
				safeValue = ""
			}
		}
		this._conditions.push(AkSupaCondition(field, op, safeValue ?: "", this._nextLogic))
		// The reset makes or() apply to a single condition: eq(a,1).or().eq(b,2).eq(c,3) tags b as
		// "or" and c as "and".
		this._nextLogic = "and"
		return this
	}
	
	// ---------- 传统过滤器设置 ----------
	open fun `where`(filter: UTSJSONObject): AkSupaQueryBuilder {
		this._filter = filter
		return this
	}
	
	/**
	 * Recomputes the range only if a numeric limit already exists, e.g. limit 10, page 3 gives
	 * rows 20..29. Otherwise limit() uses the stored page later.
	 */
	open fun page(page: Number): AkSupaQueryBuilder {
		this._page = page
		var limit: Number = 0
		if (UTSAndroid.`typeof`(this._options.limit) == "number") {
			limit = (this._options.limit ?: 0)
		}
		if (limit > 0) {
			val from = (page - 1) * limit
			val to = from + limit - 1
			this.range(from, to)
		}
		
		return this
	}
	
	/**
	 * Uses whatever page is stored now, e.g. page 1 and limit 20 give range 0..19; a later page()
	 * call recomputes the range.
	 */
	open fun limit(limit: Number): AkSupaQueryBuilder {
		this._options.limit = limit
		val from = (this._page - 1) * limit
		val to = from + limit - 1
		this.range(from, to)
		return this
	}
	
	/**
	 * Each call replaces the earlier order. Only ascending == false gives ".desc", and a null
	 * options gives ".asc", e.g. "created_at.desc".
	 */
	open fun order(order: String, options: OrderOptions?): AkSupaQueryBuilder {
		if (options !== null && options.ascending == false) {
			this._options.order = order + ".desc"
		} else {
			this._options.order = order + ".asc"
		}
		return this
	}
	
	open fun columns(columns: String): AkSupaQueryBuilder {
		this._options.columns = columns
		return this
	}
	
	/**
	 * Also turns on head, so the select branch returns a total with null data; call head(false)
	 * afterwards to keep the rows.
	 */
	open fun count(option: String = "exact"): AkSupaQueryBuilder {
		this._options.count = option
		this._options.head = true
		return this
	}
	
	open fun countExact(): AkSupaQueryBuilder {
		return this.count("exact")
	}
	
	open fun countEstimated(): AkSupaQueryBuilder {
		return this.count("estimated")
	}
	
	open fun countPlanned(): AkSupaQueryBuilder {
		return this.count("planned")
	}
	
	open fun head(enable: Boolean = true): AkSupaQueryBuilder {
		this._options.head = enable
		return this
	}
	
	open fun values(values: UTSJSONObject): AkSupaQueryBuilder {
		this._values = values
		return this
	}
	
	open fun single(): AkSupaQueryBuilder {
		this._single = true
		return this
	}
	
	/**
	 * Overwrites any range computed by page() or limit().
	 */
	open fun range(from: Number, to: Number): AkSupaQueryBuilder {
		this._options.rangeFrom = from
		this._options.rangeTo = to
		return this
	}
	
	/**
	 * Tries toString first, then JSON.stringify, and returns "" if both throw or the value is
	 * null.
	 */
	private fun _valToStr(kVal: Any?): String {
		// 把 any 转为字符串，失败时尝试 JSON.stringify
		if (kVal == null) {
			return ""
		}
		try {
			return kVal.toString(10)
		} catch (e: Throwable) {
			try {
				return JSON.stringify(kVal)
			} catch (e2: Throwable) {
				return ""
			}
		}
	}
	
	/**
	 * Returns null when nothing was set. Otherwise it returns "&"-joined params: and-conditions as
	 * k=op.v, or-conditions grouped as or=(k.op.v,...), then the raw or string.
	 */
	private fun _buildFilter(): String? {
		// Only here is the where() object used, through buildSupabaseFilterQuery; once any chained
		// condition exists it is ignored.
		if (numberEquals(this._conditions.length, 0) && (this._orString == null || this._orString == "")) {
			return if (this._filter != null) buildSupabaseFilterQuery(this._filter!!) else null
		}
		// Or-conditions are collected into one group whatever their position in the chain, so
		// eq(a,1).or().eq(b,2).eq(c,3) gives "a=eq.1&c=eq.3&or=(b.eq.2)".
		val ands = UTSArray<AkSupaCondition>()
		val ors = UTSArray<AkSupaCondition>()
		for (c in resolveUTSValueIterator(this._conditions)) {
			if (c.logic == "or") {
				ors.push(c)
			} else {
				ands.push(c)
			}
		}
		
		val params = UTSArray<String>()
		for (cond in resolveUTSValueIterator(ands)) {
			val k = cond.field
			val op = cond.op
			val kVal = cond.value
			
			// Each element is encoded on its own so the separating commas stay literal:
			// in("id",[1,2]) gives "id=in.(1,2)".
			if ((op == "in" || op == "not.in") && UTSArray.isArray(kVal)) {
				val vals = (kVal as UTSArray<Any>).map({ x: Any ->
					this._valToStr(x)
				}).map({ x: String ->
					UTSAndroid.consoleDebugError(encodeURIComponent(x), " at components/supadb/aksupa.uts:261")
				})
				params.push("${k}=${op}.(" + vals.join(",") + ")")
			} else if ((op == "is" || op == "not.is") && (kVal == null || kVal == "null")) {
				params.push("${k}=${op}.null")
			} else {
				// Every other value is stringified and encoded whole, e.g. eq("name","a b") gives
				// "name=eq.a%20b".
				val s = this._valToStr(kVal)
				params.push("${k}=${op}.${UTSAndroid.consoleDebugError(encodeURIComponent(s), " at components/supadb/aksupa.uts:270")}")
			}
		}
		
		if (ors.length > 0) {
			val orStr = ors.map(fun(o: AkSupaCondition): String {
				val k = o.field
				val op = o.op
				val kVal = o.value
				
				if (op == "in" && UTSArray.isArray(kVal)) {
					return "${k}.in.(" + (kVal as UTSArray<Any>).map({ x: Any ->
						val _x = this@AkSupaQueryBuilder._valToStr(x)
						UTSAndroid.consoleDebugError(encodeURIComponent(_x), " at components/supadb/aksupa.uts:280")
					}).join(",") + ")"
				} else if (op == "is" && kVal == null) {
					return "${k}.is.null"
				} else {
					val _kVal = this@AkSupaQueryBuilder._valToStr(kVal)
					return "${k}.${op}.${UTSAndroid.consoleDebugError(encodeURIComponent(_kVal), " at components/supadb/aksupa.uts:288")}"
				}
			}).join(",")
			params.push("or=(${orStr})")
		}
		
		// Added as a separate or group after any chained or group, without encoding.
		if (this._orString != null && this._orString !== "") {
			console.log("[AkSupaQueryBuilder] or字符串:", this._orString, " at components/supadb/aksupa.uts:301")
			params.push("or=(" + this._orString!! + ")")
		}
		
		return if (params.length > 0) params.join("&") else null
	}
	
	// ---------- 执行相关 ----------
	
	/**
	 * 指定查询操作
	 * @param columns 查询返回的列名，例如 '*', 'id,name'
	 * @param opt Supabase PostgREST 的参数
	 */
	open fun select(columns: String = "*", opt: UTSJSONObject? = null): AkSupaQueryBuilder {
		// An action set earlier is kept, so calling select() after insert() or delete() changes
		// only the columns and options. opt keys are merged over the chained settings.
		this._action = this._action ?: "select"
		this._options.columns = columns
		if (!(opt == null)) {
			Object.assign(this._options, opt)
		}
		return this
	}
	
	/**
	 * 指定插入操作
	 * @param values 要插入的数据，可以是单个对象或数组
	 */
	open fun insert(values: Any): AkSupaQueryBuilder {
		// An empty array or an object with no keys throws at once. Any non-array value is cast to
		// UTSJSONObject.
		this._action = "insert"
		if (UTSArray.isArray(values)) {
			if (numberEquals((values as UTSArray<Any?>).length, 0)) {
				throw toUniError(
						"No values set for insert",
						"Insert操作缺少数据"
					)
			}
		} else {
			if (numberEquals(UTSJSONObject.keys(values as UTSJSONObject).length, 0)) {
				throw toUniError(
						"No values set for insert",
						"Insert操作缺少数据"
					)
			}
		
		}
		this._values = values
		return this
	}
	
	/**
	 * 指定更新操作
	 * @param values 要更新的数据对象
	 */
	open fun update(values: UTSJSONObject): AkSupaQueryBuilder {
		// Throws right away on an object with no keys, so an empty update never reaches execute().
		this._action = "update"
		if (numberEquals(UTSJSONObject.keys(values).length, 0)) {
			throw toUniError(
					"No values set for update",
					"更新操作缺少数据"
				)
		}
		this._values = values
		return this
	}
	
	/**
	 * 指定删除操作
	 */
	open fun delete(): AkSupaQueryBuilder {
		// The filter is checked in `execute()`, so conditions may be chained after `delete()`.
		this._action = "delete"
		return this
	}
	
	/**
	 * 指定 RPC 操作
	 * @param functionName 函数名称
	 * @param params 参数对象
	 */
	open fun rpc(functionName: String, params: UTSJSONObject?): AkSupaQueryBuilder {
		// The table name and filter play no part in the rpc branch.
		this._action = "rpc"
		this._rpcFunction = functionName
		this._rpcParams = params
		return this
	}
	

	/**
	 * Builds the filter once, then branches on _action. Each non-select branch checks its own
	 * preconditions and throws through toUniError before any request is sent.
	 */
	open fun execute(): UTSPromise<AkReqResponse<Any>> {
		return wrapUTSPromise(suspend w@{
			val filter = this._buildFilter()
			console.log("[AkSupaQueryBuilder] execute - 表:", this._table, "filter:", filter, " at components/supadb/aksupa.uts:357")
			var res: AkReqResponse<Any> = when (this._action) {
				"select" -> {
					// A single-row select keeps any limit set earlier; it only fills in 1 when
					// none is set.
					if (this._single) {
						this._options.single = true
						if (this._options.limit == null) {
							// 单条查询默认 limit=1
							this._options.limit = 1
						}
					}
					// A set limit with no count option asks for an exact count, so the response
					// can carry a total.
					if (this._options.limit != null && this._options.getcount == null && this._options.count == null) {
						// 默认使用 exact（准确） count 信息，统一为 count='exact'
						this._options.count = "exact"
					}
					val res = this._supa.select(this._table, filter, this._options).await()
					var total: Number = 0
					var hasmore: Boolean = false
					val page = this._page
					val resdata: Any? = res.data
					var limit: Number = 0
					
					// Uses the requested limit if one is set, otherwise the number of returned
					// rows, e.g. 7 rows and no limit give limit 7.
					if (UTSAndroid.`typeof`(this._options.limit) == "number") {
						limit = (this._options.limit ?: 0)
						
					} else if (UTSArray.isArray(resdata)) {
						limit = (resdata as UTSArray<Any>).length
					}
					// 尝试从 content-range 头获取总数
					var contentRange: String? = null
					// Both branches read "content-range". The first, taken when the headers object
					// has a callable "get" entry, casts that value without checking its type.
					if (res.headers != null) {
						val theheader = res.headers
						if (UTSAndroid.`typeof`(theheader.get("get")) == "function") {
							contentRange = theheader.get("content-range") as String?
						} else if (UTSAndroid.`typeof`(theheader.get("content-range")) == "string") {
							val o2 = theheader.get("content-range")
							contentRange = o2 as String
						}
					}
					
					if (contentRange != null) {
						// 尝试解析 'start-end/total' 或者 '*/total' 格式
						val m : RegExpExecArray? = UTSRegExp("\\/(\\d+)\$", "").exec(contentRange) // $结尾位置
						if (m != null) {
							var s = m.get(1)
							if(s==null){s = "0"}
							total = parseInt(s)
							// e.g. page 2, limit 10, total 57: 20 < 57, so hasmore is true.
							hasmore = (page * limit) < total
						}
					}
					
					// Fallback when no total was parsed: a round trip through JSON reads a numeric
					// "count" field. Without one, total is the length of the data array, else 0.
					if (numberEquals(total, 0)) {
						// 尝试从返回对象的字段中获取 count
						val resStr = JSON.stringify(res)
						val resParsed = UTSAndroid.consoleDebugError(JSON.parse(resStr), " at components/supadb/aksupa.uts:403")
						if (resParsed != null) {
							val resObj = resParsed as UTSJSONObject
							val countVal = resObj.getNumber("count")
							if (countVal != null) {
								total = countVal
							} else if (UTSArray.isArray(resdata)) {
								total = (resdata as UTSArray<Any>).length
							} else {
								total = 0
							}
						} else if (UTSArray.isArray(resdata)) {
							total = (resdata as UTSArray<Any>).length
						} else {
							total = 0
						}
					}	
					// Recomputed with the fallback total; with limit 0 this is 0 < total, so any
					// rows at all mark hasmore true.
					if(!hasmore){
						hasmore = (page * limit) < total
					}
					// Head mode drops the rows and forces hasmore false. Both returns also pass
					// the raw response as the last argument.
					if (this._options.head == true) {
						return@w AkReqResponse<Any>(res.status, null, res.headers, res.error, total, page, limit,false,res)
					} else { // 没有 head 就返回数据
						return@w AkReqResponse<Any>(res.status, res.data, res.headers, res.error, total, page, limit,hasmore,res)
					}
				}
				"insert" -> {
						val insertValues = this._values
						if (insertValues == null) {
							throw toUniError(
									"No values set for insert",
									"插入操作缺少数据"
								)
						}
						this._supa.insert(this._table, insertValues).await()
					}
				"update" -> {
						val updateValues = this._values
						if (updateValues == null) {
							throw toUniError(
									"No values set for update",
									"更新操作缺少数据"
								)
						}
						// Update and delete both refuse to run without a filter built from chained
						// conditions, an or string or where().
						if (filter == null) {
							throw toUniError(
									"No filter set for update",
									"更新操作缺少筛选条件"
								)
						}
						// Rejects an array payload, since AkSupa.update takes one object.
						if (UTSArray.isArray(updateValues)) {
							throw toUniError(
									"Update does not support array values",
									"更新操作不支持数组数据"
								)
						}
						this._supa.update(this._table, filter, updateValues as UTSJSONObject).await()
					}
				"delete" -> {
						if (filter == null) {
							throw toUniError(
									"No filter set for delete",
									"删除操作缺少筛选条件"
								)
						}
						this._supa.delete(this._table, filter).await()
					}
				"rpc" -> {
						// Only the function name is required; a null params object is passed on as
						// it is.
						if (this._rpcFunction == null) {
							throw toUniError(
									"No RPC function specified",
									"RPC调用缺少函数名"
								)
						}
						this._supa.rpc(this._rpcFunction as String, this._rpcParams).await()
					}
				else -> {
						// 默认为select操作
						this._supa.select(this._table, filter, this._options).await()
					}
			}
			// data 为空时设为空的 UTSJSONObject
			if (res.get("data") == null) {
				// Only the insert, update, delete, rpc and default branches reach this, because
				// the select branch returns earlier and can keep null data.
				res.set("data", UTSJSONObject() )
			}
			return@w res
		})
	}
	
	/**
	 * 执行查询并返回指定类型的数据
	 * 自动将UTSJSONObject转换为指定的类型
	 * 
	 * @template T 期望返回的数据类型
	 * @returns 包含指定类型数据的响应对象
	 */
	inline fun <reified T> executeAs(): UTSPromise<AkReqResponse<T>> {
		return wrapUTSPromise(suspend w@{
			// 首先执行查询获得基本结果
			val result = this.execute().await()
			
			// 如果没有数据，直接返回
			if (result.data == null) {
				// Null data comes only from a select in head or count mode and passes through
				// unconverted.
				return@w result as AkReqResponse<T>
			}
			var convertedData : Any? = null
			
			// 根据数据类型处理转换
			try {
				// Each array element is parsed to T. A UTSJSONObject is parsed directly, and any
				// other item is wrapped first. A failed parse keeps the raw item, so the array can
				// mix T values and raw objects.
				when {
					// 数组类型数据
					UTSArray.isArray(result.data) -> {
						// 强制转换为通用数组类型
						val dataArray = result.data as UTSArray<Any>
						val convertedArray = UTSArray<Any?>()
						for (item in dataArray) {
							if (item is UTSJSONObject) {
								// 强制转换为UTSJSONObject类型
								val jsonObj = item
								// 将UTSJSONObject解析为目标类型
								val parsed:T? = jsonObj.parse<T>()
								if (parsed != null) {
									convertedArray.push(parsed as Any?)
								} else {
									console.warn("转换失败，使用原始对象：", item, " at components/supadb/aksupa.uts:508")
									convertedArray.push(item)
								}
							} else {
								// 处理其他类型数据
								val jsonObj = UTSJSONObject(item, UTSSourceMapPosition("jsonObj", "components/supadb/aksupa.uts", 516, 31))
								val parsed:T? = jsonObj.parse<T>()
								if (parsed != null) {
									convertedArray.push(parsed as Any?)
								} else {
									console.warn("转换失败，使用原始对象：", item, " at components/supadb/aksupa.uts:523")
									convertedArray.push(item)
								}
							}
						}
						convertedData = convertedArray
					}
					// 单个对象数据
					else -> {
						// A non-array result still comes back as an array: one T if parsing works,
						// else an empty array.
						val convertedArray = UTSArray<Any>()
						if (result.data is UTSJSONObject) {
							val item = result.data as UTSJSONObject
							// 将UTSJSONObject解析为目标类型
							val parsed:T? = item.parse<T>()
							if (parsed != null) {
								convertedArray.push(parsed as Any)
							}
						} else {
							// 处理其他类型数据
							val jsonObj = UTSJSONObject(result.data, UTSSourceMapPosition("jsonObj", "components/supadb/aksupa.uts", 541, 27))
							val parsed:T? = jsonObj.parse<T>()
							if (parsed != null) {
								convertedArray.push(parsed as Any)
							}
						}	
						convertedData = convertedArray
					}
				}
			} catch (error: Throwable) {
				// If conversion throws, the original data is kept unchanged.
				console.warn("数据类型转换失败，使用原始数据:", error, " at components/supadb/aksupa.uts:554")
				console.log(result.data, " at components/supadb/aksupa.uts:555")
				convertedData = result.data as Any
			}

			// 替换数据并返回结果
			result.data = convertedData

			// The cast is unchecked; data may hold raw items rather than T, as shown in the
			// branches above.
			return@w result as AkReqResponse<T>
		})
	}
}
