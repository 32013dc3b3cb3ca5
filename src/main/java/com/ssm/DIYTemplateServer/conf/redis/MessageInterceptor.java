/*
 * Guards requests with a one-time token. preHandle reads the token from a request header and looks
 * it up in Redis. The request passes only if the stored value equals the token and the key is then
 * deleted. A false return stops the handler without writing a response body.
 */
package com.ssm.DIYTemplateServer.conf.redis;

import com.ssm.DIYTemplateServer.util.ConstantUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class MessageInterceptor implements HandlerInterceptor {

    private Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Injection works because WebConfig creates this interceptor as a Spring bean rather than with
     * plain new.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object o) throws Exception {
        Object object = request.getHeader(ConstantUtil.MESSAGEINTERCEPTORMESSAGE);
        if ( object == null){
            logger.info("Token没有获取到");
            return false;
        }else {
            String token = object.toString();
            String value = redisTemplate.opsForValue().get(token);
            //判断token中是否有信息
            if (value == null){
                logger.info("接口没有权限");
                return false;
            }else {
                //只有删除成功的请求才能使用这个一次性token
                if (value.equals(token) && Boolean.TRUE.equals(redisTemplate.delete(token))){
                    return true;
                }else {
                    logger.info("接口没有权限");
                    return false;
                }
            }
        }
    }
    @Override
    public void postHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, ModelAndView modelAndView) throws Exception {
    }

    @Override
    public void afterCompletion(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, Exception e) throws Exception {
    }
}
